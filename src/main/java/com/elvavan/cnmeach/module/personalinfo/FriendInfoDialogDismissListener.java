/*
 * Has the same click effect as the cancel listener: it dismisses the given AlertDialogUtil dialog
 * and does nothing else.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class FriendInfoDialogDismissListener implements View.OnClickListener {

	final FriendInfo info;
	final AlertDialogUtil dialogUtil;

	FriendInfoDialogDismissListener(FriendInfo info, AlertDialogUtil dialogUtil) {
		this.info = info;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
