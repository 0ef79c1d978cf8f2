package com.elvavan.cnmeach.module.organization;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel on the recruiting dialog.
 */
class ZhaoMuDismissListener implements View.OnClickListener {
	final OrganizationActivity activity;
	final Dialog dialog;

	ZhaoMuDismissListener(OrganizationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
