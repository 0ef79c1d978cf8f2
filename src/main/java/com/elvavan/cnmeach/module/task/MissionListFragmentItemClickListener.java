/*
 * Opens a mission step's detail page when a row in the fragment's list is tapped, reading the
 * fragment's missions, mission and isNormal fields.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.MissionInfo;

class MissionListFragmentItemClickListener implements
		AdapterView.OnItemClickListener {
	final MissionListFragment fragment;

	MissionListFragmentItemClickListener(MissionListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.missions == null)
			return;
		// position is used as the index into missions with no offset.
		MissionInfo item = fragment.missions.get(position);

		if (item == null)
			return;
		// Outside normal mode only step-activity items open; tapping any other item shows a toast
		// and stops there.
		if ((!fragment.isNormal) && (!item.isStep_activity())) {
			ToastUtil2.getInstance().showCenterToast(
					fragment.getString(R.string.string_new_mission_return));
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), NewMissionDetailActivity.class);

		// Overwrites the tapped item's title and desc with the parent mission's, which changes the
		// shared list entry. fragment.mission must be non-null.
		item.setTitle(fragment.mission.getTitle());
		item.setDesc(fragment.mission.getDesc());
		intent.putExtra("info", item);
		intent.putExtra("isNormal", fragment.isNormal);
		fragment.startMyActivity(intent);
	}
}
