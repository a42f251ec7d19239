/*
 * Shows the popup progress bar, then runs aw on a new thread; a's message 2 hides it again.
 */
package com.weltevex.adpush;

import android.view.View;

// “更多”：重新加载Popup广告
class p implements View.OnClickListener {
	private final AdA activity;

	p(AdA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.popupProgressBar.setVisibility(View.VISIBLE);
		new Thread(new aw(activity)).start();
	}
}
