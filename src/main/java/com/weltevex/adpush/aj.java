/*
 * Built from the ad activity and a context; the constructor stores neither.
 */
package com.weltevex.adpush;

import android.content.Context;

// 广告Loader
class aj {
	aj(AdA activity, Context context) {
	}
}
