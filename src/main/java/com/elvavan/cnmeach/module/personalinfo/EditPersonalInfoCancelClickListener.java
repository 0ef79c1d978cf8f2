/*
 * Ends personal-info editing without saving: changed is set to false before the activity finishes.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class EditPersonalInfoCancelClickListener implements View.OnClickListener {

	final EditPersonalInfoActivity activity;

	EditPersonalInfoCancelClickListener(EditPersonalInfoActivity editPersonalInfoActivity) {
		activity = editPersonalInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.changed = false;
		activity.finish();
	}
};
