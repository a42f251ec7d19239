/*
 * Image callback that writes into screenshotImage1, read at construction.
 */
package com.weltevex.adpush;

// 截图1加载回调
class ac extends af {
	ac(AdA activity) {
		super(activity, activity.screenshotImage1);
	}
}
