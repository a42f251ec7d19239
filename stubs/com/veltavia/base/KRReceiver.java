// 替身（stand-in）：广告 SDK com.veltavia.base 的广播接收器，不连广告网络，收到广播只记一行日志。
package com.veltavia.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KRReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("KRReceiver", "onReceive " + intent);
	}
}
