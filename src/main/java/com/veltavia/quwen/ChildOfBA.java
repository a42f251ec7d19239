/*
 * Activity that adds nothing of its own and hands creation entirely to BAActivity.
 */
package com.veltavia.quwen;

import android.os.Bundle;

import com.veltavia.base.BAActivity;

public class ChildOfBA extends BAActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
