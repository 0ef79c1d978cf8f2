/*
 * Click handler that, on a tap of any view, calls dismissDialog on the AlertDialogUtil supplied at
 * construction.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissClickListenerTwo implements View.OnClickListener {

	final ChatServicesMenu controller;
	final AlertDialogUtil dialogUtil;

	DialogDismissClickListenerTwo(ChatServicesMenu controller, AlertDialogUtil dialogUtil) {
		this.controller = controller;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}

}
