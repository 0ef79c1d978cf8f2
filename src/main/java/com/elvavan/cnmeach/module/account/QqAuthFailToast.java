/*
 * Runnable posted by QqAuthCallback.onError; it shows the generic no-auth login failure toast,
 * reading the string through the callback's page.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class QqAuthFailToast implements Runnable {

	final QqAuthCallback callback;

	QqAuthFailToast(final QqAuthCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastUtil2.getInstance().showCenterToast(callback.page.getString(R.string.string_login_fail_no_auth));
	}
}
