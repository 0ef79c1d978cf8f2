package com.elvavan.cnmeach.module.gift;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * "Discard" on the quit-editing dialog: leaves the custom gift editor without saving.
 */
class QuitConfirmListener implements DialogCallback {
	final EditGiftAcitivty activity;

	QuitConfirmListener(EditGiftAcitivty activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
