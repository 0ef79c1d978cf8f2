/*
 * On confirm, opens the screen for filling in the profile item named by optionType: region,
 * interests or profession. optionType is compared against string resource ids.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class SearchUserOptionCallback implements DialogCallback {
	final SearchUserActivity activity;
	final int optionType;

	SearchUserOptionCallback(SearchUserActivity activity, int optionType) {
		this.activity = activity;
		this.optionType = optionType;
	}

	@Override
	public void onConfirm() {
		Intent intent = null;
		switch (optionType) {
		case R.string.no_city:
			intent = new Intent(activity, SelectRegionActivity.class);
			break;

		case R.string.no_hobby:
			intent = new Intent(activity, MyInterestActivity.class);
			break;

		case R.string.no_job:
			intent = new Intent(activity, EditProfession.class);
			break;

		}
		// For no_city, SelectRegionActivity gets no "level" extra, so it opens at its default
		// province level.
		activity.startMyActivity(intent);
	}
}
