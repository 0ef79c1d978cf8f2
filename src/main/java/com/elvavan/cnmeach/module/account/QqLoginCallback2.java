/*
 * Reports each QQ auth outcome on NewPageLonin as a "qq" registration step. Success records "7",
 * requests the profile and sets type 5; cancel records "8". An error records "6", sends a type-5
 * login by uid and toasts, unless sending data is disabled.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import org.json.JSONObject;

import tencent.ITencent;

class QqLoginCallback2 implements ITencent.OnAuthEventListener {

	final NewPageLonin loginPage;

	QqLoginCallback2(final NewPageLonin loginPage) {
		this.loginPage = loginPage;
	}

	@Override
	public void onComplete(final JSONObject values,final Object object) {
	}

	@Override
	public void onSuccess() {
		loginPage.updateRegisterStep("qq", "7");
		loginPage.requestQqUserInfo();
		loginPage.thirdPartType = 5;
	}

	@Override
	public void onError(final int errCode,final String errMsg) {
		// When App.isSendDataEnable() is false, only the status toast is shown: no step, no login
		// request and no failure toast.
		if (!App.isSendDataEnable()) {
			ToastUtil2.getInstance().showCenterToast(loginPage.getString(R.string.string_alipay_status_6002));
		} else {
			loginPage.updateRegisterStep("qq", "6");
			loginPage.requestThirdPartLoginByUid(5, loginPage.thirdPartUid);
			loginPage.runOnUiThread(new QqLoginFailToast(this));
		}
	}

	@Override
	public void onCancel() {
		loginPage.updateRegisterStep("qq", "8");
	}
}
