/*
 * Click listener that only closes the given alert dialog; showAlert attaches it as the single
 * button of the old-style dialog.
 */
package com.elvavan.cnmeach.module.vauth;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissListener implements View.OnClickListener {
	
	final NewVauthActivity activity;
	final AlertDialogUtil dialogUtil;

	DialogDismissListener(NewVauthActivity activity, AlertDialogUtil dialogUtil) {
		this.activity = activity;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
