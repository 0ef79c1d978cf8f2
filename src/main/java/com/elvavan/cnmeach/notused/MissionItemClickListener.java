/*
 * Reacts to a tap in the mission list by opening the mission at that position in the activity,
 * then sets the bottom image to a drawable chosen by that position.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;

import net.dalrira.MissionInfo;

class MissionItemClickListener implements AdapterView.OnItemClickListener {
	final NewRewardMissionActivity activity;

	MissionItemClickListener(final NewRewardMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openMission(activity.missions.get(position), false, position);

		// Positions 0 to 4 each map to one drawable; any other position leaves the bottom image
		// unchanged, though the mission has still been opened.
		switch (position) {
		case 0:
			activity.bottomImage
					.setBackgroundResource(R.drawable.task_point_yellow_novice);
			break;
		case 1:
			activity.bottomImage
					.setBackgroundResource(R.drawable.task_point_blue_primary);
			break;
		case 2:
			activity.bottomImage
					.setBackgroundResource(R.drawable.task_point_purple_intermediate);
			break;
		case 3:
			activity.bottomImage
					.setBackgroundResource(R.drawable.task_point_pink_advanced);
			break;
		case 4:
			activity.bottomImage
					.setBackgroundResource(R.drawable.task_point_red_xmission);
			break;
		}
	}
}
