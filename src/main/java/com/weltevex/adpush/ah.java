/*
 * Adapter for the popup's ad list, backed directly by AdA.popupAdList, so whatever changes that
 * list must call notifyDataSetChanged, as a's message 2 does. Each row is an icon plus the ad
 * name. Icons come from the shared image loader and show the placeholder until a background load
 * posts the bitmap to an af bound to that row's icon.
 */
package com.weltevex.adpush;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Popup广告列表的Adapter，点击交给AdA
 */
class ah extends BaseAdapter {
	private final AdA activity;

	ah(AdA activity, ListView listView) {
		this.activity = activity;
		// Item clicks go to the activity itself; the popup test expects a tap on position 1 to
		// show the second ad and dismiss the popup.
		listView.setOnItemClickListener(activity);
	}

	@Override
	public int getCount() {
		return activity.popupAdList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.popupAdList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		v ad = (v) getItem(position);
		// A new row is built on every call; convertView is not reused.
		LinearLayout row = new LinearLayout(activity);
		ImageView icon = new ImageView(activity);
		// A bitmap comes back only on a memory-cache hit; otherwise the result is null now, and a
		// later message to the af replaces the placeholder.
		Bitmap bitmap = activity.imageLoader.a(ad.a(), new af(activity, icon));
		if (bitmap == null) {
			icon.setImageDrawable(activity.placeholderDrawable);
		} else {
			icon.setImageBitmap(bitmap);
		}
		// A 48dp square icon, rounded to pixels by ae.a.
		int size = ae.a(activity, 48.0F);
		row.addView(icon, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(activity);
		name.setText(ad.b());
		row.addView(name);
		return row;
	}
}
