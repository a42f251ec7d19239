/*
 * A plain Button labelled with the popup's "more" text; it has no behaviour of its own.
 */
package com.weltevex.adpush;

import android.content.Context;
import android.widget.Button;

// Popup底部的“更多”
class ay extends Button {
	ay(Context context) {
		super(context);
		setText("更多");
	}
}
