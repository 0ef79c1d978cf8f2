/*
 * Fills the interest screen when the interest list broadcast arrives. Loading progress is
 * dismissed for any action received. The old list is cleared, and a non-empty list is copied into
 * allInterests and, when that list is null or empty, into the shared App.interestList.
 * setupAdapter then builds the list.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;

class MyInterestListReceiver extends BroadcastReceiver {

	final MyInterestActivity activity;
	MyInterestListReceiver(MyInterestActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_THE_USER_INTEREST_LIST)) {
			// allInterests is cleared even when the new list is null or empty, and in that case
			// setupAdapter is not called.
			activity.allInterests.clear();
			ArrayList<Interest> userLists = (ArrayList<Interest>) intent
					.getSerializableExtra("list");

			// choosing interests anew: start with nothing checked
			if (activity.interestType == SearchUserActivity.FOME_CHATHALL_VIEW && userLists != null) {
				for (Interest interest : userLists) {
					if (interest.isChecked()) {
						interest.setChecked(false);
					}

				}
			}

			if (userLists != null && userLists.size() > 0) {
				activity.allInterests.addAll(userLists);
				// A missing or empty App.interestList is filled from the received list.
				if (null == App.interestList || App.interestList.size() == 0) {
					if (null == App.interestList) {
						App.interestList = new ArrayList<Interest>();
					}
					App.interestList.addAll(userLists);
				}

				// The list is shown once a non-empty list arrives.
				activity.setupAdapter();
			}
		}
	}
}
