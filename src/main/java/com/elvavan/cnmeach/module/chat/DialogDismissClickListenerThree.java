/*
 * Click handler that, whichever view is tapped, calls dismissDialog on the AlertDialogUtil passed
 * to its constructor.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissClickListenerThree implements View.OnClickListener {

	final ChatServicesMenu controller;
	final AlertDialogUtil dialogUtil;

	DialogDismissClickListenerThree(ChatServicesMenu controller, AlertDialogUtil dialogUtil) {
		this.controller = controller;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}

}
