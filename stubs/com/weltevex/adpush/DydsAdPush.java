// 替身（stand-in）：广告 SDK com.weltevex.adpush 的推送入口，不连广告网络，只把调用记成日志。
package com.weltevex.adpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DydsAdPush {
	static final String TAG = "DydsAdPush";
	private static DydsAdPush instance;

	public static synchronized DydsAdPush getInstance(Context context) {
		if (instance == null) {
			instance = new DydsAdPush();
		}
		return instance;
	}

	public void receiveMessage(int type) {
		Log.d(TAG, "receiveMessage " + type);
	}

	public static void a(Activity activity, String key, boolean show, int type) {
		Log.d(TAG, "a " + activity.getClass().getName() + " " + key + " " + show + " " + type);
	}

	// 广告点击上报
	public void a() {
		Log.d(TAG, "adclick");
	}
}
