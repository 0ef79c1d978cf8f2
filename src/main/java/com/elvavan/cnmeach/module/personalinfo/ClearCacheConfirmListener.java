/*
 * Dialog button handler that closes the dialog, clears the activity's dialog-showing flag and
 * opens SystemSetting with a clean request.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.setting.SystemSetting;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogUtil dialogUtil;

	ClearCacheConfirmListener(NewPersonInfo personInfo,
			AlertDialogUtil dialogUtil) {
		this.personInfo = personInfo;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
		// Reset before leaving the screen, so the activity no longer counts this dialog as open.
		personInfo.isShowingDialog = false;
		Intent intent = new Intent(personInfo, SystemSetting.class);
		// The key "clean" carries true to SystemSetting, so the receiving screen must read that
		// exact key.
		intent.putExtra("clean", true);
		personInfo.startActivity(intent);
	}
}
