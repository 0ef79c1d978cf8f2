/*
 * Counts the two task-list loads of NewTaskHomeActivity. Once both have succeeded, it builds the
 * detail and list fragments and hands them to the tab indicator through a new pager adapter.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.dalrira.MissionInfo;

class NewTaskHomeHandler extends Handler {
	final NewTaskHomeActivity activity;

	NewTaskHomeHandler(NewTaskHomeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Codes 3 and 5 are successes and each add one to loadedCount; 4 and 6 only hide the
		// progress.
		case 3:
			activity.dismissLoadingProgress();

			activity.loadedCount += 1;
			break;
		case 4:
			activity.dismissLoadingProgress();
			break;
		case 5:
			activity.dismissLoadingProgress();

			activity.loadedCount += 1;
			break;
		case 6:
			activity.dismissLoadingProgress();
			break;
		}

		// both task lists have loaded: build the pages
		if (activity.loadedCount == 2) {
			// The check runs after every message, so any message that arrives while loadedCount is
			// 2 builds fresh fragments and a new adapter. dailyMenu must be set and missionList
			// must be non-empty.
			activity.detailFragment = new NewMissionDetailFragment();

			MissionInfo dailyMission = new MissionInfo();
			dailyMission.setTitle(activity.dailyMenu.getTaskName());
			dailyMission.setDesc(activity.dailyMenu.getTaskName());
			// The numeric task id is turned into a string, and the task name serves as the
			// description too.
			dailyMission.setTask_id(new StringBuilder().append("")
					.append(activity.dailyMenu.getTaskId()).toString());
			Bundle b = new Bundle();
			b.putSerializable("info", dailyMission);
			activity.detailFragment.setArguments(b);
			activity.listFragment = new MissionListFragment();
			b = new Bundle();
			b.putBoolean("isNormal", true);
			b.putSerializable("info",
					activity.missionList.get(0));
			activity.listFragment.setArguments(b);

			activity.indicatorPresenter
					.setAdapter(activity.new TaskPagerAdapter(activity
							.getSupportFragmentManager()));
		}
	}
}
