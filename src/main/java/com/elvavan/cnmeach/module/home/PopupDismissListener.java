package com.elvavan.cnmeach.module.home;

import android.view.View;

/**
 * The close button of the daily login award popup.
 */
class PopupDismissListener implements View.OnClickListener {
	final MainActivity activity;

	PopupDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.firstLoginAwardPopup != null) {
			activity.firstLoginAwardPopup.dismiss();
		}
	}
	
}
