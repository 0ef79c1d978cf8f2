/*
 * Dialog-button form of SearchUserOptionCallback. It picks the same target screen from optionType
 * (region, interests or profession, keyed by string resource id), starts it, then closes the
 * dialog; the button index is ignored.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class SearchUserOptionClickListener implements DialogInterface.OnClickListener {
	final SearchUserActivity activity;
	final int optionType;
	final AlertDialogUtil dialog;

	SearchUserOptionClickListener(SearchUserActivity activity, int optionType, AlertDialogUtil dialog) {
		this.activity = activity;
		this.optionType = optionType;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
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
		activity.startMyActivity(intent);
		// Dismissal comes after the launch, so the dialog stays up until startMyActivity returns.
		dialog.dismissDialog();
	}
}
