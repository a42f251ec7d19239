/*
 * Main-looper handler that puts the Bitmap carried in a message's obj onto one fixed ImageView, so
 * a loader thread such as an's can update the view from the UI thread.
 */
package com.weltevex.adpush;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * 图片加载回调：在UI线程把图片设到View上
 */
class af extends Handler {
	private final ImageView imageView;

	af(AdA activity, ImageView imageView) {
		super(Looper.getMainLooper());
		this.imageView = imageView;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message's what is not checked; obj must be a Bitmap or the cast fails.
		imageView.setImageBitmap((Bitmap) msg.obj);
	}
}
