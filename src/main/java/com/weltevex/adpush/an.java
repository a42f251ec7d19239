/*
 * Process-wide image loader with two cache levels: a synchronized in-memory map from URL to
 * Bitmap, and files in the SDK directory named by the URL's hashCode. a() answers only from
 * memory; on a miss it starts a thread that reuses or downloads the file, decodes it, fills the
 * memory cache and posts the bitmap to the caller's Handler. b() reads the disk cache
 * synchronously.
 */
package com.weltevex.adpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载：内存缓存、磁盘缓存、后台下载
 */
class an {
	private static an instance;
	private final Context context;
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	private an(Context context) {
		this.context = context;
	}

	/**
	 * The first caller's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	static synchronized an a(Context ctx) {
		if (instance == null) {
			instance = new an(ctx);
		}
		return instance;
	}

	// 磁盘缓存的图片，没有返回null
	static Bitmap b(Context ctx, String url) {
		// A null or empty URL gives null without touching the disk.
		File file = ae.a(url) ? null : cacheFile(ctx, url);
		return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	private static File cacheFile(Context ctx, String url) {
		// A URL whose hashCode is 42 maps to 42.img; a negative hash keeps its minus sign in the
		// name.
		return new File(u.a(ctx), url.hashCode() + ".img");
	}

	/**
	 * 内存里有就返回；没有就返回null，后台下载后交给callback
	 */
	Bitmap a(final String url, final Handler callback) {
		// A memory hit returns at once and sends no message, so callers must use the return value
		// as well as the callback.
		Bitmap bitmap = cache.get(url);
		if (bitmap == null && !ae.a(url)) {
			new Thread() {
				public void run() {
					File file = cacheFile(context, url);
					// If the download fails, ae.download has already removed the file and nothing
					// is posted, so the caller keeps its placeholder, as the 404 image test
					// expects; a file that does not decode also posts nothing.
					if (file.exists() || ae.download(url, file)) {
						Bitmap loaded = BitmapFactory.decodeFile(file.getPath());
						if (loaded != null) {
							cache.put(url, loaded);
							// The message carries what 0 and the bitmap as obj; af ignores what.
							callback.obtainMessage(0, loaded).sendToTarget();
						}
					}
				}
			}.start();
		}
		return bitmap;
	}
}
