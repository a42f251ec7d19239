// 替身（stand-in）：广告 SDK com.veltavia.base 的广告界面，不连广告网络，只是一个空 Activity。
package com.veltavia.base;

import android.app.Activity;

public class KAActivity extends Activity {
}
