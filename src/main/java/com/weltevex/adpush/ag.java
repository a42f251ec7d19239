/*
 * Click listener that dismisses the activity's popup window; the popup test clicks the close image
 * and expects the window hidden.
 */
package com.weltevex.adpush;

import android.view.View;

// 关闭Popup
class ag implements View.OnClickListener {
	private final AdA activity;

	ag(AdA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
