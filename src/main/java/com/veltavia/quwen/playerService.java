/*
 * Plays the raw track on a loop for as long as the service is started, keeping the player in a
 * static field. Each start command builds a fresh player from the resource and starts it, and
 * onDestroy stops and releases that player. If setting looping or starting throws, a toast asks
 * the user to restart.
 */
package com.veltavia.quwen;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.widget.Toast;

public class playerService extends Service {
	static MediaPlayer mediaPlayer = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		System.out.println("服务关闭");
		mediaPlayer.stop();
		mediaPlayer.release();
		super.onDestroy();
	}

	/*
	 * 播放音乐
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(this, R.raw.killmosall);
		System.out.println("服务启动");
		try {
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "程序遇到错误，请重新启动！", 1000).show();
		}

		return super.onStartCommand(intent, flags, startId);
	}
}
