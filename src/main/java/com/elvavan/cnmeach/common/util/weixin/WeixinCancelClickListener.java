package com.elvavan.cnmeach.common.util.weixin;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "No" in the install-WeChat dialog: the dialog closes.
 */
class WeixinCancelClickListener implements DialogInterface.OnClickListener {
	final GoogleWeixinUtil util;
	final AlertDialogUtil dialog;

	WeixinCancelClickListener(GoogleWeixinUtil util, AlertDialogUtil dialog) {
		this.util = util;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();
	}
}
