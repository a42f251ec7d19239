/*
 * Loads a URL into the given WebView after AdA.parseLoadUrl rewrites it, then refreshes the window
 * title.
 */
package com.weltevex.adpush;

import android.webkit.WebView;

// 在UI线程加载URL，"load://"先解析
class aa implements Runnable {
	private final AdA activity;
	private final WebView webView;
	private final String url;

	aa(AdA activity, WebView webView, String url) {
		this.activity = activity;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run() {
		webView.loadUrl(activity.parseLoadUrl(url));
		activity.setTitle(activity.title);
	}
}
