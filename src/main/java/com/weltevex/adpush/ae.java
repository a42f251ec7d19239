/*
 * Static helpers shared by the package: asset drawables, empty-string checks, dp-to-pixel
 * conversion, and stream input and output against the SDK directory and HTTP URLs. Reading and
 * downloading both go through copy, which closes the input stream it is given. c and l log a
 * failure under the "adpush" tag and return null; download deletes the partial file and returns
 * false.
 */
package com.weltevex.adpush;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 工具
 */
class ae {
	// assets里的图片
	static Drawable a(Context ctx, String name) {
		// A missing or unreadable asset yields null instead of an exception.
		try (InputStream in = ctx.getAssets().open(name)) {
			return Drawable.createFromStream(in, name);
		} catch (IOException e) {
			return null;
		}
	}

	// 是否为空
	static boolean a(String str) {
		return str == null || str.length() == 0;
	}

	// dp转px
	static int a(Context ctx, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 53dp at density 1.5 is 79.5,
		// plus 0.5 gives 80.
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5F);
	}

	// 读SDK目录里的文件
	static String c(Context ctx, String name) {
		try {
			// The name is resolved inside the SDK directory; copy closes the stream even when
			// reading fails.
			return read(new FileInputStream(new File(u.a(ctx), name)));
		} catch (IOException e) {
			n(ctx, "c " + e);
			return null;
		}
	}

	// GET请求，失败返回null
	static String l(Context ctx, String url) {
		try {
			return read(new URL(url).openStream());
		} catch (IOException e) {
			n(ctx, "l " + e);
			return null;
		}
	}

	// 下载到文件，失败删除
	static boolean download(String url, File file) {
		// Opening the output creates or truncates the target. On any I/O error the partial file is
		// deleted, so a later exists() check, such as the one in an's disk cache, does not pick it
		// up.
		try (OutputStream out = new FileOutputStream(file)) {
			copy(new URL(url).openStream(), out);
			return true;
		} catch (IOException e) {
			file.delete();
			return false;
		}
	}

	static void n(Context ctx, String msg) {
		Log.d("adpush", msg);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		// The whole stream is buffered in memory and then decoded as UTF-8.
		return out.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// try-with-resources makes copy responsible for closing the input, so callers pass freshly
		// opened streams and never close them themselves.
		try (InputStream input = in) {
			byte[] buf = new byte[8192];
			// The loop stops when read reports end of stream; the output is left open for the
			// caller.
			for (int len; (len = input.read(buf)) > 0;) {
				out.write(buf, 0, len);
			}
		}
	}
}
