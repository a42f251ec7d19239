/*
 * Raises the music stream one step per click through MainActivity's AudioManager and shows the
 * system volume panel; audioManager must already be set.
 */
package com.veltavia.quwen;

import android.media.AudioManager;
import android.view.View;

class VolumeUpListener implements View.OnClickListener {
	final	MainActivity mainActivity;

	VolumeUpListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		// 调节音量
		mainActivity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
				AudioManager.FLAG_SHOW_UI);
	}
}
