package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

/**
 * Tapping one's master status line opens one's master.
 */
class TitleClickListener implements View.OnClickListener {
	final MasterAndApprenticeActivity activity;

	TitleClickListener(MasterAndApprenticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openMyMaster();
	}
}
