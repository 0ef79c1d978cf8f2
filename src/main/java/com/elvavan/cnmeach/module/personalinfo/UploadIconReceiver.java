package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * My new avatar was uploaded (NOTIFY_UI_UPLOAD_ICON_SUCCESS): the avatar and its cover are reloaded.
 */
class UploadIconReceiver extends BroadcastReceiver {
	final NewPersonInfo personInfo;

	UploadIconReceiver(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		personInfo.dismissLoadingProgress();
		personInfo.reSetIcon(true);
		personInfo.loadLargeAvatar();
	}
}
