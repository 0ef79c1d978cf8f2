/*
 * Turns the result code of an organization mute request into a centered toast. Code 0 means
 * success, and 999, 101 and 102 each show their own failure text, read through the plaza view's
 * activity.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class ShutUpToastRunnable implements Runnable {
	final int resultCode;
	final CopyOfPlazaaaaView view;

	ShutUpToastRunnable(CopyOfPlazaaaaView piazza, int resultCode) {
		this.view = piazza;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		// There is no default branch, so any other code, including 103, which the black-list
		// runnable handles, shows nothing.
		switch (resultCode) {
		case 999:
			ToastUtil2.getInstance().showCenterToast(
					view.activity
							.getString(R.string.string_organization_plaza_shut_up_toast_three));
			break;
		case 0:
			ToastUtil2.getInstance().showCenterToast(
					view.activity
							.getString(R.string.string_add_organization_shut_up_success));
			break;
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					view.activity
							.getString(R.string.string_organization_plaza_shut_up_toast_one));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterToast(
					view.activity
							.getString(R.string.string_organization_plaza_shut_up_toast_two));
			break;
		}
	}
}
