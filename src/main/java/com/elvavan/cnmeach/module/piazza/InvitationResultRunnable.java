/*
 * Handles the result of a wedding invitation. Code 0 asks the plaza view for its success dialog,
 * 101 and 102 show their own centered toasts, and any other code does nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class InvitationResultRunnable implements Runnable {
	final int resultCode;
	final CopyOfPlazaaaaView view;

	InvitationResultRunnable(CopyOfPlazaaaaView piazza, int resultCode) {
		this.view = piazza;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		switch (resultCode) {
		case 0:
			view.getInvicationSucessDialog();
			break;
		case 101:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							view.activity
									.getString(R.string.string_this_wedding_no_exits));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterToast(
					view.activity
							.getString(R.string.string_plaza_please_invication_fail_notice));
			break;
		}
	}
}
