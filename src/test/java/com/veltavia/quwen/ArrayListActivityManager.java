package com.veltavia.quwen;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

// 像设备一样返回ArrayList（MainActivity要转换成ArrayList）
@Implements(ActivityManager.class)
public class ArrayListActivityManager extends ShadowActivityManager {
	@Implementation
	@Override
	protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
		return new ArrayList<>(super.getRunningServices(maxNum));
	}
}
