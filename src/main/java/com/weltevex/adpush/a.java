/*
 * Runs on the main looper so loader threads can hand results to AdA's views: message 0 splits
 * activity.adList across the two related-ad columns, message 2 installs a loaded popup list, and
 * any other message is ignored.
 */
package com.weltevex.adpush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * AdA的消息处理
 */
class a extends Handler {
	private final AdA activity;

	a(AdA activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// 相关广告：前一半放左边，后一半放右边
				List list = activity.adList;
				// The left column gets the extra item on odd sizes: 3 ads give half 2, so two go
				// left and one right; 0 ads give half 0 and both columns stay empty.
				int half = (list.size() + 1) / 2;
				// Both columns are cleared first, so a repeated message rebuilds the rows rather
				// than appending to them.
				activity.leftLayout.removeAllViews();
				activity.rightLayout.removeAllViews();
				AdA.addAdItems(activity, list.subList(0, half), activity.leftLayout);
				AdA.addAdItems(activity, list.subList(half, list.size()), activity.rightLayout);
				break;
			case 2:
				// Popup广告加载完成，没有广告时去掉底部
				List loaded = (List) msg.obj;
				// The list is replaced in place because the popup adapter reads popupAdList
				// directly; notifyDataSetChanged below makes the list view ask for it again.
				activity.popupAdList.clear();
				activity.popupAdList.addAll(loaded);
				activity.popupProgressBar.setVisibility(View.GONE);
				if (loaded.isEmpty()) {
					activity.popupListView.removeFooterView(activity.popupFooterView);
				}
				activity.popupAdapter.notifyDataSetChanged();
				break;
			default:
				// 1: 相关广告没有加载到，不添加
				break;
		}
	}
}
