package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Only dismisses the dialog.
 */
class FriendInfoCancelListener implements View.OnClickListener {

	final FriendInfo info;
	final AlertDialogUtil util;

	FriendInfoCancelListener(FriendInfo info, AlertDialogUtil util) {
		this.info = info;
		this.util = util;
	}

	@Override
	public void onClick(View v) {
		util.dismissDialog();
	}
}
