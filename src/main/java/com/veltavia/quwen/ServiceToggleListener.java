/*
 * Starts playerService when the toggle turns on and stops it when it turns off, then sets the
 * toggle background and MainActivity's image to on or off to match. It also fires when code calls
 * setChecked with a changed value, as MainActivity's Exit item does.
 */
package com.veltavia.quwen;

import android.content.Intent;
import android.widget.CompoundButton;

class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity mainActivity;

	ServiceToggleListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Intent intentPlay = new Intent(mainActivity, playerService.class);
			mainActivity.startService(intentPlay);
			mainActivity.toggleButton.setBackgroundResource(R.drawable.on);
			mainActivity.startImage.setImageResource(R.drawable.mos_open);
		} else {
			Intent intentPlay = new Intent(mainActivity, playerService.class);
			mainActivity.stopService(intentPlay);
			mainActivity.toggleButton.setBackgroundResource(R.drawable.off);
			mainActivity.startImage.setImageResource(R.drawable.mos_close);
		}
	}
}
