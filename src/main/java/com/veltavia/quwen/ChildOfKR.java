/*
 * Broadcast receiver that forwards every broadcast unchanged to KRReceiver and adds no handling of
 * its own.
 */
package com.veltavia.quwen;

import android.content.Context;
import android.content.Intent;

import com.veltavia.base.KRReceiver;

public class ChildOfKR extends KRReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
