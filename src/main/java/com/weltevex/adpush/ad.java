/*
 * Image callback that writes into screenshotImage2, read at construction.
 */
package com.weltevex.adpush;

// 截图2加载回调
class ad extends af {
	ad(AdA activity) {
		super(activity, activity.screenshotImage2);
	}
}
