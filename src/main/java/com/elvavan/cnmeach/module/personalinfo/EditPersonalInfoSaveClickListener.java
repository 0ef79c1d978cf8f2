package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Marks the edit as accepted before finishing, so finish can act on changed.
 */
class EditPersonalInfoSaveClickListener implements View.OnClickListener {

	final EditPersonalInfoActivity activity;

	EditPersonalInfoSaveClickListener(EditPersonalInfoActivity editPersonalInfoActivity) {
		activity = editPersonalInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.changed = true;
		activity.finish();
	}

};
