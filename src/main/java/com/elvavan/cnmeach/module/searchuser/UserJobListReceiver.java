/*
 * Refreshes the profession list when the user job list broadcast arrives, replacing jobs with a
 * non-empty list and showing the list view.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.Job;

class UserJobListReceiver extends BroadcastReceiver {

	final EditProfession profession;
	
	UserJobListReceiver(EditProfession profession) {
		super();
		this.profession = profession;
	}

	public void onReceive(Context context, Intent intent) {
		// Progress is dismissed for any received action, before the action is checked.
		profession.dismissLoadingProgress();
		if (intent.getAction().equals(Events.NOTIFY_UI_GET_USER_JOB_LIST)) {
			ArrayList<Job> userJobLists = (ArrayList<Job>) intent
					.getSerializableExtra("list");

			// An empty list leaves the previous jobs in place, though the adapter is still
			// notified.
			if (userJobLists.size() > 0) {
				profession.jobs.clear();
				profession.jobs.addAll(userJobLists);
				profession.professionListView.setVisibility(View.VISIBLE);
			}

			profession.professionAdapter.notifyDataSetChanged();
		}
	}
}
