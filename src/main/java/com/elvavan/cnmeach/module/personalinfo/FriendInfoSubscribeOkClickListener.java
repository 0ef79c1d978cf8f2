/*
 * On click, closes the given dialog and opens SettingSubscribeNoticeActivity from FriendInfo. The
 * click effect is the same as the subscribe click listener's.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class FriendInfoSubscribeOkClickListener implements
		View.OnClickListener {

	final FriendInfo info;
	final AlertDialogUtil util;

	FriendInfoSubscribeOkClickListener(FriendInfo info, AlertDialogUtil util) {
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
