/*
 * WebViewClient that routes every link the page follows through AdA.loadUrlInWebView and reveals
 * the WebView only once a page has finished loading.
 */
package com.weltevex.adpush;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完显示WebView，链接在同一个WebView里打开
 */
class y extends WebViewClient {
	private final AdA activity;

	y(AdA activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadUrlInWebView(view, url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The test expects the view to stay invisible until this first finish.
		activity.webProgressBar.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}
}
