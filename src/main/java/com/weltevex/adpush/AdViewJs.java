package com.weltevex.adpush;

import android.os.Handler;

// 页面JS接口"adview"
class AdViewJs {
	final AdA activity;
	final Handler handler;

	AdViewJs(AdA activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
}
