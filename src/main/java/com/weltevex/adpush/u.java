/*
 * Returns the path of the app-private "adpush" directory, which getDir creates when it is absent.
 */
package com.weltevex.adpush;

import android.content.Context;

/**
 * SDK目录
 */
class u {
	// 保存广告、图片、下载的目录
	static String a(Context ctx) {
		return ctx.getDir("adpush", Context.MODE_PRIVATE).getPath();
	}
}
