/*
 * Builds the ad detail screen in code: a scrolling body holding an icon, four text lines, two
 * side-by-side screenshots, a further text and two related-ad columns, above a fixed row of three
 * equal-width buttons. Views get fixed numeric IDs so the activity can find them, and the loops
 * depend on those IDs being consecutive.
 */
package com.weltevex.adpush;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 广告详情界面
 */
class x extends LinearLayout {
	x(AdA activity) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(VERTICAL);
		// 图标
		ImageView icon = new ImageView(activity);
		icon.setId(19088737);
		// The icon is a 53dp square; at density 1.5 that is 80 px.
		int size = ae.a(activity, 53.0F);
		body.addView(icon, new LayoutParams(size, size));
		// 标题、版本、大小、描述
		for (int id = 305419889; id <= 305419892; id++) {
			// The bounds are inclusive, so four consecutive IDs give four text views.
			text(body, id);
		}
		// 截图
		LinearLayout shots = new LinearLayout(activity);
		int height = ae.a(activity, 200.0F);
		for (int id = 305419894; id <= 305419895; id++) {
			ImageView shot = new ImageView(activity);
			shot.setId(id);
			// Width 0 with weight 1 splits the row evenly, so each of the two screenshots gets
			// half the width at a fixed 200dp height.
			shots.addView(shot, new LayoutParams(0, height, 1.0F));
		}
		body.addView(shots);
		// This text is added after the screenshots, so it sits below them, out of ID order.
		text(body, 305419893);
		// 相关广告
		LinearLayout ads = new LinearLayout(activity);
		for (int id = 305419896; id <= 305419897; id++) {
			LinearLayout column = new LinearLayout(activity);
			column.setOrientation(VERTICAL);
			column.setId(id);
			// Two equal-width vertical columns that receive the related-ad rows.
			ads.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
		}
		body.addView(ads);
		ScrollView scroll = new ScrollView(activity);
		scroll.setId(305419906);
		scroll.addView(body);
		// Height 0 with weight 1 lets the scroll view take all the height the button row leaves,
		// which keeps the buttons on screen.
		addView(scroll, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0F));
		// 下载、打开、稍后
		LinearLayout buttons = new LinearLayout(activity);
		button(buttons, 305419888, "下载");
		button(buttons, 305419904, "打开");
		button(buttons, 305419905, "稍后");
		addView(buttons);
	}

	private void text(LinearLayout parent, int id) {
		TextView text = new TextView(getContext());
		text.setId(id);
		parent.addView(text);
	}

	private void button(LinearLayout parent, int id, String word) {
		Button button = new Button(getContext());
		button.setId(id);
		button.setText(word);
		// Equal weights give each of the three buttons a third of the width.
		parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
	}
}
