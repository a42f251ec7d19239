/*
 * Receiver that forwards each broadcast unchanged to AdR and adds no handling of its own.
 */
package com.weltevex.ad;

import android.content.Context;
import android.content.Intent;

import com.weltevex.adpush.AdR;

public class CAdR extends AdR {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		super.onReceive(ctx, intent);
	}
}
