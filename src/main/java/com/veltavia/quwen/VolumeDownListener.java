/*
 * Lowers the music stream one step per click through MainActivity's AudioManager and shows the
 * system volume panel; audioManager must already be set.
 */
package com.veltavia.quwen;

import android.media.AudioManager;
import android.view.View;

class VolumeDownListener implements View.OnClickListener {
	final	MainActivity mainActivity;

	VolumeDownListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		// 调节音量
		mainActivity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI);
	}
}
