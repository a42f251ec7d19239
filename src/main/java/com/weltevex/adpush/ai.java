/*
 * Builds the popup's view tree in code: a right-aligned close image on top, then a list whose
 * footer holds a progress bar and a centred "more" button. Child views carry fixed numeric IDs so
 * they can be found with findViewById; the popup test finds the close image by its ID, so changing
 * an ID breaks such lookups.
 */
package com.weltevex.adpush;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Popup的内容：关闭按钮、广告列表、底部进度和“更多”
 */
class ai extends LinearLayout {
	ai(AdA activity) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		LinearLayout header = new LinearLayout(activity);
		header.setId(573855363);
		header.setGravity(Gravity.RIGHT);
		ImageView close = new ImageView(activity);
		close.setId(573855360);
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		header.addView(close);
		addView(header);
		// 底部
		RelativeLayout footer = new RelativeLayout(activity);
		footer.setId(573855364);
		ProgressBar progress = new ProgressBar(activity);
		progress.setId(573855365);
		footer.addView(progress);
		ay more = new ay(activity);
		more.setId(573855361);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// CENTER_IN_PARENT centres the button in the footer; the progress bar has no rule and sits
		// at the top-left.
		footer.addView(more, params);
		ListView list = new ListView(activity);
		list.setId(573855362);
		// Passing false for isSelectable keeps the footer from acting as a list item. It is
		// attached here, before any adapter can be set, which Android versions before KitKat
		// require.
		list.addFooterView(footer, null, false);
		addView(list);
	}
}
