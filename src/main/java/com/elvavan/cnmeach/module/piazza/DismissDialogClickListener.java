/*
 * Closes the dialog held by the given AlertDialogUtil on any click, ignoring which view was
 * clicked, so one instance can serve several buttons.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener implements android.view.View.OnClickListener {
	final CopyOfPlazaaaaView view;
	final AlertDialogUtil dialogUtil;

	DismissDialogClickListener(CopyOfPlazaaaaView view,
			AlertDialogUtil dialogUtil) {
		super();
		this.view = view;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View clickedView) {
		dialogUtil.dismissDialog();
	}
}
