/*
 * Applies the results of mission loading to MissionListActivity on the UI thread; every message
 * first hides the loading progress.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;

import net.dalrira.MissionInfo;

class MissionListHandler extends Handler {
	final MissionListActivity activity;

	MissionListHandler(MissionListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.dismissLoadingProgress();
		switch (msg.what) {
		// Shows the first mission's description and refreshes the list, while a null or empty list
		// changes nothing. Execution then falls through into the break below.
		case 0:
			if ((activity.missions != null)
					&& (activity.missions.size() > 0)) {
				MissionInfo mission = activity.missions
						.get(0);

				activity.setDescriptionText(mission.getDesc());

				activity.refreshAdapter();
			}

		case 1:
		default:
			break;
		// Also makes the first mission the activity's current mission before showing its title.
		case 2:
			if ((activity.missions != null)
					&& (activity.missions.size() > 0)) {
				activity.mission = activity.missions
						.get(0);

				activity.showMissionTitle();

				activity.refreshAdapter();
			}
			break;
		}
		;
	}
}
