/*
 * Background job for the popup: it fetches the current ad's list URL, parses each array element
 * into a v, and posts message 2 with the result to activity.handler, which then hides the progress
 * bar.
 */
package com.weltevex.adpush;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 后台加载Popup广告，交给AdA的Handler
 */
class aw implements Runnable {
	private final AdA activity;

	aw(AdA activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(ae.l(activity, activity.currentAd.j()));
			for (int i = 0; i < array.length(); i++) {
				list.add(new v(array.getString(i)));
			}
		} catch (Exception e) {
			// Any failure, including a failed fetch as in the empty-popup test, discards partial
			// results, so only a fully parsed list is shown.
			list.clear();
		}
		// The message is posted even on failure, so the handler still hides the progress bar and
		// removes the footer for an empty list.
		activity.handler.obtainMessage(2, list).sendToTarget();
	}
}
