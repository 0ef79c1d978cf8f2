package com.elvavan.cnmeach.module.protect;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirm on the make-a-sincerity-stone dialog.
 */
class MadeStoneConfirmListener implements DialogCallback {
	final ProtectInfoActivity activity;

	MadeStoneConfirmListener(ProtectInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestMadeStone();
	}
}
