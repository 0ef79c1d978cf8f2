/*
 * The single-dialog form of the subscribe confirm. It starts the subscription notice screen first
 * and only then dismisses the creator's dialog.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class FriendInfoSubscribeDialogCallbackSimple implements DialogCallback {

	final FriendInfo info;
	final AlertDialogCreator creator;

	FriendInfoSubscribeDialogCallbackSimple(FriendInfo info, AlertDialogCreator creator) {
		this.info = info;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(
				info,
				SettingSubscribeNoticeActivity.class);
		info.startMyActivity(intent);
		creator.dismissDialog();
	}
}
