/*
 * Image callback that writes into the activity's iconImage, read at construction.
 */
package com.weltevex.adpush;

// 图标加载回调
class ab extends af {
	ab(AdA activity) {
		super(activity, activity.iconImage);
	}
}
