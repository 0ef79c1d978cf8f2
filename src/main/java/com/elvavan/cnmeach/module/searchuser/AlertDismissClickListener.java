/*
 * Click handler that closes the dialog held by the AlertDialogUtil it was built with, whatever
 * view was clicked.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class AlertDismissClickListener implements View.OnClickListener {

	final SetAdvanceSearchConActivity activity;
	final AlertDialogUtil util;
	
	AlertDismissClickListener(SetAdvanceSearchConActivity activity,
			AlertDialogUtil util) {
		super();
		this.activity = activity;
		this.util = util;
	}

	@Override
	public void onClick(View v) {
		util.dismissDialog();
	}
	
}
