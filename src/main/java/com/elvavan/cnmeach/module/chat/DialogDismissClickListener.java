/*
 * Click handler that, on any tap, calls dismissDialog on the AlertDialogUtil it was given at
 * construction.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissClickListener implements View.OnClickListener {

	final ChatServicesMenu controller;
	final AlertDialogUtil dialogUtil;

	DialogDismissClickListener(ChatServicesMenu controller, AlertDialogUtil dialogUtil) {
		this.controller = controller;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}

}
