/*
 * Applies the same row-tap rule as the fragment's listener, but driven by MissionListActivity's
 * missions, mission and isNormal fields.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.MissionInfo;

class MissionListItemClickListener implements AdapterView.OnItemClickListener {
	final MissionListActivity activity;

	MissionListItemClickListener(MissionListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.missions == null) {
			return;
		}

		// position is used directly as the index into missions.
		MissionInfo item = activity.missions.get(position);
		if (item == null) {
			return;
		}

		// In non-normal mode, tapping an item that is not a step activity only shows a toast.
		if ((!activity.isNormal) && (!item.isStep_activity())) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_new_mission_return));
			return;
		}

		Intent intent = new Intent(activity, NewMissionDetailActivity.class);

		// The item takes the parent mission's title and desc before it is passed on as info, so
		// activity.mission must be non-null.
		item.setTitle(activity.mission.getTitle());
		item.setDesc(activity.mission.getDesc());
		intent.putExtra("info", item);
		intent.putExtra("isNormal", activity.isNormal);
		activity.startMyActivity(intent);
	}
}
