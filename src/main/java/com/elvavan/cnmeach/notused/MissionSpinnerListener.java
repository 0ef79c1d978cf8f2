/*
 * Turns a spinner selection into a MissionSelectTask posted to a new Handler, so the activity's
 * indicator, text and selected index change in a later loop pass rather than inside the callback.
 */
package com.elvavan.cnmeach.notused;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class MissionSpinnerListener implements AdapterView.OnItemSelectedListener {
	final NewRewardMissionActivity activity;

	MissionSpinnerListener(final NewRewardMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		new Handler().post(new MissionSelectTask(this, position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
