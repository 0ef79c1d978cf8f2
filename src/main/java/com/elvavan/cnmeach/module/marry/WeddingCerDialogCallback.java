/*
 * On confirm, text-edit mode submits the info directly with a null voice path. Otherwise the
 * submission goes through submitVoiceOath.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class WeddingCerDialogCallback implements DialogCallback {
	final WeddingCerArrangeActivity activity;

	WeddingCerDialogCallback(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if (activity.txtEditMode) {
			activity.submitWeddingCerInfo(null);
		} else {
			activity.submitVoiceOath();
		}
	}
}
