/*
 * Download listener that saves any download a page starts through w; only the URL argument is
 * used.
 */
package com.weltevex.adpush;

import android.webkit.DownloadListener;

// 页面里的下载交给w
class z implements DownloadListener {
	private final AdA activity;

	z(AdA activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new w(activity.context, activity.packageName).a(url).b("appdown");
	}
}
