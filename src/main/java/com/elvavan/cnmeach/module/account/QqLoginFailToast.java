/*
 * Runnable posted by QqLoginCallback2.onError; it shows the generic no-auth login failure toast
 * using the callback's login page for the string.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class QqLoginFailToast implements Runnable {

	final QqLoginCallback2 callback;

	QqLoginFailToast(final QqLoginCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastUtil2.getInstance().showCenterToast(callback.loginPage.getString(R.string.string_login_fail_no_auth));
	}
}
