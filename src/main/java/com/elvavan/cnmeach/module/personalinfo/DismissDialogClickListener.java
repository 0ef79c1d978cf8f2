/*
 * Click handler that closes the AlertDialogUtil's dialog when its view is tapped.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener implements View.OnClickListener {
	final AlertDialogUtil dialogUtil;
	final NewFriendInfo info;

	DismissDialogClickListener(final NewFriendInfo info, final AlertDialogUtil dialogUtil) {
		this.info = info;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
