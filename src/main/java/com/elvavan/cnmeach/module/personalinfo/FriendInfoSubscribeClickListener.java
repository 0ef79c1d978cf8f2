/*
 * On click, closes the given dialog and opens SettingSubscribeNoticeActivity through
 * FriendInfo.startMyActivity. The dialog is then dismissed a second time.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class FriendInfoSubscribeClickListener implements
		View.OnClickListener {

	final FriendInfo info;
	final AlertDialogUtil util;

	FriendInfoSubscribeClickListener(FriendInfo info, AlertDialogUtil util) {
		this.info = info;
		this.util = util;
	}

	@Override
	public void onClick(View v) {
		util.dismissDialog();
		Intent intent = new Intent(
				info,
				SettingSubscribeNoticeActivity.class);
		info.startMyActivity(intent);
		util.dismissDialog();
	}
}
