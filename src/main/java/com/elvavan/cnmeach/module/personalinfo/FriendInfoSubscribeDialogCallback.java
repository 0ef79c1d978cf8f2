/*
 * On confirm, closes the creator's dialog first, then opens the subscription notice screen from
 * FriendInfo. Last, it dismisses the AlertDialogUtil dialog, so both dialogs it holds end up
 * closed.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class FriendInfoSubscribeDialogCallback implements DialogCallback {

	final FriendInfo info;
	final AlertDialogCreator creator;
	final AlertDialogUtil util;

	FriendInfoSubscribeDialogCallback(FriendInfo info,
			AlertDialogCreator creator, AlertDialogUtil util) {
		this.info = info;
		this.creator = creator;
		this.util = util;
	}

	@Override
	public void onConfirm() {
		creator.dismissDialog();
		Intent intent = new Intent(
				info,
				SettingSubscribeNoticeActivity.class);
		info.startMyActivity(intent);
		util.dismissDialog();
	}
}
