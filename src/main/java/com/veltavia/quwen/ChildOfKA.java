/*
 * Activity that adds nothing of its own and hands creation entirely to KAActivity.
 */
package com.veltavia.quwen;

import android.os.Bundle;

import com.veltavia.base.KAActivity;

public class ChildOfKA extends KAActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
