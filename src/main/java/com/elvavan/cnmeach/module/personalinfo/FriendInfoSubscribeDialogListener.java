package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Only dismisses the dialog.
 */
class FriendInfoSubscribeDialogListener implements View.OnClickListener {

	final FriendInfo info;
	final AlertDialogUtil util;

	FriendInfoSubscribeDialogListener(FriendInfo info, AlertDialogUtil util) {
		this.info = info;
		this.util = util;
	}

	@Override
	public void onClick(View v) {
		util.dismissDialog();
	}
}
