/*
 * Built from the ad activity and a Handler; the constructor stores neither argument.
 */
package com.weltevex.adpush;

import android.os.Handler;

// 页面JS接口"adview"
class AdViewJs {
	AdViewJs(AdA activity, Handler handler) {
	}
}
