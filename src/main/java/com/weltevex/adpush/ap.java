/*
 * Click listener whose fixed mode picks the action. Mode 1 makes this ad current, rebinds the
 * detail screen with its package and scrolls back to the top. Mode 2 downloads the ad's app to its
 * package name plus .apk. Mode 3 finishes the activity, and any other mode does nothing.
 */
package com.weltevex.adpush;

import android.view.View;

/**
 * 广告点击：1 显示该广告，2 下载应用，3 关闭界面
 */
class ap implements View.OnClickListener {
	private final AdA activity;
	private final v ad;
	private final int mode;

	ap(AdA activity, v ad, int mode) {
		this.activity = activity;
		this.ad = ad;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		switch (mode) {
			case 1:
				activity.currentAd = ad;
				// currentAd is set before rebinding, so later work such as aw's popup list fetch
				// uses the newly shown ad.
				activity.bindAd(activity, ad.f());
				activity.scrollView.scrollTo(0, 0);
				break;
			case 2:
				new w(activity.context, ad.f()).a(ad.e()).b("appdown");
				break;
			case 3:
				activity.finish();
				break;
			default:
				break;
		}
	}
}
