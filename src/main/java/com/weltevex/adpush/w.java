/*
 * Downloads one app file on its own thread into the package name plus .apk in the SDK directory.
 * It is used as new w(context, pkg).a(url).b(kind), where b logs the kind and URL before starting
 * the thread.
 */
package com.weltevex.adpush;

import android.content.Context;

import java.io.File;

/**
 * 后台下载应用到SDK目录
 */
class w implements Runnable {
	private final Context context;
	private final String pkg;
	private String url;

	w(Context context, String pkg) {
		this.context = context;
		this.pkg = pkg;
	}

	/**
	 * Call this before b, since run reads url on the new thread.
	 */
	w a(String url) {
		this.url = url;
		return this;
	}

	void b(String kind) {
		ae.n(context, kind + " " + url);
		new Thread(this).start();
	}

	@Override
	public void run() {
		// The boolean result is dropped; a failed download leaves no file because ae.download
		// deletes it.
		ae.download(url, new File(u.a(context), pkg + ".apk"));
	}
}
