/*
 * Handler that first clears isSavingImage and hides the loading progress for any message. It then
 * shares the personal home on code 1 or shows a save-failure toast on code 2.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class SavePersonInfoHandler extends Handler {

	final NewPersonInfo personInfo;

	SavePersonInfoHandler(NewPersonInfo person) {
		this.personInfo = person;
	}

	@Override
	public void handleMessage(Message msg) {

		// Done before the switch, so even an unknown code ends the saving state.
		personInfo.isSavingImage = false;
		personInfo.dismissLoadingProgress();

		switch (msg.what) {
		case 1:
			personInfo.sharePersonalHome();
			break;
		case 2:
			ToastUtil2.getInstance().showCenterToast(
					personInfo
							.getString(R.string.string_save_fail));
			break;
		default:
			break;
		}
	}
}
