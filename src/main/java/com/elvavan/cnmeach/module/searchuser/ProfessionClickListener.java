package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

/**
 * The back button of the profession page.
 */
class ProfessionClickListener implements View.OnClickListener {
	final EditProfession activity;

	ProfessionClickListener(EditProfession activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
