/*
 * Activity that passes creation straight through to AdA and adds no behaviour.
 */
package com.weltevex.ad;

import android.os.Bundle;

import com.weltevex.adpush.AdA;

public class CAdA extends AdA {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
