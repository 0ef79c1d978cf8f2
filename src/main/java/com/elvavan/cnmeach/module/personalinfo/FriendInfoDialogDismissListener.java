package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Only dismisses the dialog; info is kept but never used here.
 */
class FriendInfoDialogDismissListener implements View.OnClickListener {

	final FriendInfo info;
	final AlertDialogUtil fu;

	FriendInfoDialogDismissListener(FriendInfo info, AlertDialogUtil fu) {
		this.info = info;
		this.fu = fu;
	}

	@Override
	public void onClick(View v) {
		fu.dismissDialog();
	}
}
