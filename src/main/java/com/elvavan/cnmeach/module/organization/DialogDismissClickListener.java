/*
 * Cancel-side dialog listener: a click only dismisses the AlertDialogUtil dialog, and no request
 * or task is started, unlike DialogConfirmClickListener.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * 对话框点击
 * 
 */
class DialogDismissClickListener implements View.OnClickListener {
	final OrganizationManagerActivity activity;
	final AlertDialogUtil dialogUtil;

	DialogDismissClickListener(OrganizationManagerActivity activity, AlertDialogUtil dialogUtil) {

		this.activity = activity;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View view) {
		dialogUtil.dismissDialog();
	}
}
