// 替身（stand-in）：广告 SDK com.veltavia.base 的控制器，不连广告网络，只记下调用者给的设置。
package com.veltavia.base;

import android.content.Context;

public class AppController {
	private static AppController instance;
	Context context;
	int type;
	boolean enabled;

	public static synchronized AppController getInstance() {
		if (instance == null) {
			instance = new AppController();
		}
		return instance;
	}

	public void init(Context context, int type) {
		this.context = context.getApplicationContext();
		this.type = type;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
