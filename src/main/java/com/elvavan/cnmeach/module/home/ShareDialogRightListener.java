package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The OK button of the praise result dialog: the dialog closes by itself.
 */
class ShareDialogRightListener implements DialogCallback {
	final MainActivity activity;

	ShareDialogRightListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.dismissLoadingProgress();
	}
	
}
