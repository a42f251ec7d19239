/*
 * WebView setting helpers; each of the three methods has an empty body.
 */
package com.weltevex.adpush;

import android.webkit.WebSettings;

// WebView设置
class bc {
	static void a() {
	}

	static void a(WebSettings settings) {
	}

	static void b(WebSettings settings) {
	}
}
