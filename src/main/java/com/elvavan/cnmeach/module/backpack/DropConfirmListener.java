/*
 * Confirm callback for the drop dialog: asks the activity to delete whatever goods is selected
 * there at the moment confirm is pressed.
 */
package com.elvavan.cnmeach.module.backpack;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DropConfirmListener implements DialogCallback {
	final MyPackageHandler handler;

	DropConfirmListener(MyPackageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
		handler.activity.sendDeleteRequest(handler.activity.selectedGoods);
	}
}
