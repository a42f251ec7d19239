/*
 * Robolectric tests for the main screen and its player service. They check the toggle's on or off
 * look against the running-service list, starting and stopping looped playback, the error toast,
 * the volume buttons, and the help and exit menu items. They also check that subclasses of the ad
 * SDK's base classes survive creation. playerService's static mediaPlayer field is read directly
 * to check playback.
 */
package com.veltavia.quwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.ad.CAdR;
import com.weltevex.ad.CAdRB;
import com.weltevex.ad.CAdS;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() takes the activity through create, start and resume to a visible state, so
	 * onCreate's view wiring has run.
	 */
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Drawables cannot be compared by value, so this compares the resource IDs the shadows record:
	 * image for the start picture, checked for the toggle state, background for the toggle's
	 * drawable.
	 */
	private static void assertState(MainActivity activity, int image, boolean checked, int background) {
		assertEquals(image, shadowOf(activity.startImage.getDrawable()).getCreatedFromResId());
		assertEquals(checked, activity.toggleButton.isChecked());
		assertEquals(background, shadowOf(activity.toggleButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void opensOffOrOnAsTheServiceRuns() {
		// With no running services reported, the screen opens in the off state.
		assertState(start(), R.drawable.mos_close, false, R.drawable.off);

		// Once playerService is listed as running, a freshly started activity is expected to open
		// in the on state.
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, playerService.class);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setServices(Collections.singletonList(info));
		assertState(start(), R.drawable.mos_open, true, R.drawable.on);
	}

	@Test
	public void toggleStartsAndStopsThePlayer() {
		// The shadow player plays only data sources with registered media info. This entry, 1000
		// ms long with no preparation delay, must match the raw-resource URI the service uses; the
		// error test shows what happens without it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
				Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.killmosall)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = start();
		// The first click is expected to request the service start and switch the screen to on.
		activity.toggleButton.performClick();
		assertEquals(playerService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertState(activity, R.drawable.mos_open, true, R.drawable.on);

		// The service is driven separately because the activity only requests the start;
		// startCommand(0, 1) passes no flags and start ID 1.
		ServiceController<playerService> service = Robolectric.buildService(playerService.class).create();
		service.startCommand(0, 1);
		assertTrue(playerService.mediaPlayer.isPlaying());
		assertTrue(playerService.mediaPlayer.isLooping());

		// The second click must stop the service and restore the off state; destroying the service
		// then has to stop playback.
		activity.toggleButton.performClick();
		assertEquals(playerService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertState(activity, R.drawable.mos_close, false, R.drawable.off);
		service.destroy();
		assertFalse(playerService.mediaPlayer.isPlaying());
	}

	@Test
	public void serviceShowsItsErrorWhenThePlayerCannotBeMade() {
		// No media info is registered here, so the player cannot be prepared and the service must
		// show this toast.
		Robolectric.buildService(playerService.class).create().startCommand(0, 1);
		assertEquals("程序遇到错误，请重新启动！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void volumeButtonsLowerAndRaise() {
		MainActivity activity = start();
		AudioManager audio = activity.audioManager;
		// Starting from volume 5, one press of jian gives 4 and two presses of jia give 6, so each
		// press moves the music stream by one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		activity.findViewById(R.id.jian).performClick();
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.findViewById(R.id.jia).performClick();
		activity.findViewById(R.id.jia).performClick();
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void helpMenuOpensHelp() {
		MainActivity activity = start();
		// Menu item 1 opens help; the intent is then fed to a real helpActivity to check that its
		// first content view mentions volume.
		shadowOf(activity).clickMenuItem(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(helpActivity.class.getName(), intent.getComponent().getClassName());
		helpActivity help = Robolectric.buildActivity(helpActivity.class, intent).setup().get();
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().contains("音量"));
	}

	@Test
	public void exitMenuStopsAndFinishes() {
		MainActivity activity = start();
		// With the toggle on, exit item 2 must stop the service, reset the off look and finish the
		// activity.
		activity.toggleButton.setChecked(true);
		shadowOf(activity).clickMenuItem(2);
		assertEquals(playerService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertState(activity, R.drawable.mos_close, false, R.drawable.off);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void childrenRunOnTheirBases() {
		// Subclasses of the SDK's activities, receivers and service must be created, receive a
		// broadcast and be destroyed without finishing or throwing.
		assertFalse(Robolectric.buildActivity(ChildOfBA.class).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(ChildOfKA.class).setup().get().isFinishing());
		Intent intent = new Intent("test");
		new ChildOfKR().onReceive(app, intent);
		new CAdR().onReceive(app, intent);
		new CAdRB().onReceive(app, intent);
		Robolectric.buildService(CAdS.class).create().destroy();
	}
}
