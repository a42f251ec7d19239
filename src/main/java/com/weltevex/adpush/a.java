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
		AdA ada = activity;
		switch (msg.what) {
			case 0:
				// 相关广告：前一半放左边，后一半放右边
				List list = ada.adList;
				int half = (list.size() + 1) / 2;
				ada.leftLayout.removeAllViews();
				ada.rightLayout.removeAllViews();
				AdA.addAdItems(ada, list.subList(0, half), ada.leftLayout);
				AdA.addAdItems(ada, list.subList(half, list.size()), ada.rightLayout);
				break;
			case 2:
				// Popup广告加载完成，没有广告时去掉底部
				List loaded = (List) msg.obj;
				ada.popupAdList.clear();
				ada.popupAdList.addAll(loaded);
				ada.popupProgressBar.setVisibility(View.GONE);
				if (loaded.isEmpty()) {
					ada.popupListView.removeFooterView(ada.popupFooterView);
				}
				ada.popupAdapter.notifyDataSetChanged();
				break;
			default:
				// 1: 相关广告没有加载到，不添加
				break;
		}
	}
}
