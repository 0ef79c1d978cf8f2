package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Cancel of the choice dialog of the dating profile: closes it, the value stays.
 */
class DatingProfileDialogCancelClickListener implements View.OnClickListener {
	final DatingProfileActivity activity;

	DatingProfileDialogCancelClickListener(DatingProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.alertDialogUtil != null) {
			activity.alertDialogUtil.dismissDialog();
		}
	}
}
