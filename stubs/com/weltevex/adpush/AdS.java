// 替身（stand-in）：广告 SDK com.weltevex.adpush 的广告服务，不连广告网络，不绑定。
package com.weltevex.adpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdS extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
