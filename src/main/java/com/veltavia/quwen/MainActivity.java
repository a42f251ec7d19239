/*
 * Main screen that starts and stops the looping playback service and steps the media volume.
 * onCreate sets up AppController and DydsAdPush, finds the views, then sets the toggle and image
 * to match whether playerService is already running. The listener classes read the package-visible
 * fields toggleButton, startImage and audioManager, so these are assigned before any listener is
 * attached. The Exit menu item stops the service and closes the screen.
 */
package com.veltavia.quwen;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.veltavia.base.AppController;
import com.weltevex.adpush.DydsAdPush;

import java.util.List;

public class MainActivity extends Activity {
	ImageView startImage;
	ToggleButton toggleButton;
	private Button increaseButton, decreaseButton;
	AudioManager audioManager = null;

	/**
	 * Looks at no more than 30 running services from ActivityManager and compares each fully
	 * qualified class name, so a match beyond those 30 reads as not running.
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		for (int i = 0; i < serviceList.size(); i++) {
			// 如果存在的服务和日志里的服务相等，就返回真
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// AppController is initialised with this activity and then disabled, and DydsAdPush is
		// told to receive messages, all before any view is looked up.
		AppController appCon = AppController.getInstance();
		appCon.init(MainActivity.this, 0);
		appCon.setEnabled(false);
		DydsAdPush.getInstance(this).receiveMessage(2);
		//得到控件
		startImage = findViewById(R.id.startButton);
		toggleButton = findViewById(R.id.Toggle);
		decreaseButton = findViewById(R.id.jian);
		increaseButton = findViewById(R.id.jia);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		//画面初期化
		if (isServiceRunning(this, "com.veltavia.quwen.playerService")) {
			startImage.setImageResource(R.drawable.mos_open);
			toggleButton.setChecked(true);
			toggleButton.setBackgroundResource(R.drawable.on);
		} else {
			startImage.setImageResource(R.drawable.mos_close);
			toggleButton.setChecked(false);
			toggleButton.setBackgroundResource(R.drawable.off);
		}
		//设置开关
		toggleButton.setOnCheckedChangeListener(new ServiceToggleListener(this));
		//调节音量监听
		decreaseButton.setOnClickListener(new VolumeDownListener(this));
		increaseButton.setOnClickListener(new VolumeUpListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "帮助").setIcon(R.drawable.help);
		menu.add(0, 2, 1, "退出").setIcon(R.drawable.exit);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				startActivity(new Intent(MainActivity.this, helpActivity.class));
				break;
			case 2:
				// setChecked(false) below also fires ServiceToggleListener when the toggle was on,
				// which sends a second, harmless stopService before finish.
				stopService(new Intent(MainActivity.this, playerService.class));
				startImage.setImageResource(R.drawable.mos_close);
				toggleButton.setChecked(false);
				toggleButton.setBackgroundResource(R.drawable.off);
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
