package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

/**
 * UI messages of my page: any message refreshes the shown profile.
 */
class PersonInfoUiHandler extends Handler {
	final NewPersonInfo personInfo;

	PersonInfoUiHandler(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		personInfo.dismissLoadingProgress();
		personInfo.requestHomeData();
	}
}
