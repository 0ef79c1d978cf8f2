package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The back button of a tip dialog: the dialog is closed and forgotten.
 */
class TimeGiftRightKeyListener implements DialogCallback {
	final ALNewBieGuideManager.TipsType type;

	TimeGiftRightKeyListener(ALNewBieGuideManager.TipsType type) {
		this.type = type;
	}

	@Override
	public void onConfirm() {
		ALNewBieGuideManager.mSendGiftDialog = null;
	}
}
