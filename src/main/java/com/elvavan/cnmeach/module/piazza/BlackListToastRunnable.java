/*
 * Turns the result code of an add-to-organization-black-list request into a centered toast, with
 * the text read through the plaza view's activity. Code 0 is the success message, and 999, 101,
 * 102 and 103 each have their own failure message.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class BlackListToastRunnable implements Runnable {
	final int resultCode;
	final CopyOfPlazaaaaView view;

	BlackListToastRunnable(CopyOfPlazaaaaView piazza, int resultCode) {
		this.view = piazza;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		// The switch has no default, so any other result code shows nothing. Because run() touches
		// views, it is meant to be posted to the UI thread.
		switch (resultCode) {
		case 999:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							view.activity
									.getString(R.string.string_add_organization_black_list_fail_toast_four));
			break;
		case 0:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							view.activity
									.getString(R.string.string_add_organization_black_list_success));
			break;
		case 101:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							view.activity
									.getString(R.string.string_add_organization_black_list_fail_toast_one));
			break;
		case 102:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							view.activity
									.getString(R.string.string_add_organization_black_list_fail_toast_two));
			break;
		case 103:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							view.activity
									.getString(R.string.string_add_organization_black_list_fail_toast_three));
			break;
		}
	}
}
