/*
 * Runnable that shows the generic no-auth login toast, using the activity held by its
 * QqLoginCallback, which posts it with runOnUiThread.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class ShowNoAuthToast implements Runnable {
	final QqLoginCallback qqCallback;

	ShowNoAuthToast(QqLoginCallback qqLoginCallback) {
		qqCallback = qqLoginCallback;
	}

	@Override
	public void run() {
		ToastUtil2.getInstance().showCenterToast(
				qqCallback.activity
						.getString(R.string.string_login_fail_no_auth));
	}
}
