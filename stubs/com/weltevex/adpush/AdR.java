// 替身（stand-in）：广告 SDK com.weltevex.adpush 的广播接收器，不连广告网络，收到广播只记一行日志。
package com.weltevex.adpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdR extends BroadcastReceiver {
	@Override
	public void onReceive(Context ctx, Intent intent) {
		Log.d("AdR", "onReceive " + intent);
	}
}
