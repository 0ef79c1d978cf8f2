/*
 * Handler that, on the looper it is bound to, shows a centered toast with the clean-success string
 * for message code 1 and ignores every other code.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class CleanCacheHandler extends Handler {

	final NewPersonInfo personInfo;

	CleanCacheHandler(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			ToastUtil2.getInstance().showCenterToast(
					personInfo.getString(R.string.string_clean_success));
		}
	};
}
