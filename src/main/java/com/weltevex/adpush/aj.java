package com.weltevex.adpush;

import android.content.Context;

// 广告Loader
class aj {
	final AdA activity;
	final Context context;

	aj(AdA activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
}
