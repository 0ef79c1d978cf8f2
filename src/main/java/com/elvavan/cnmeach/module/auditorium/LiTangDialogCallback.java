package com.elvavan.cnmeach.module.auditorium;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirm on a hall dialog: reloads the list of weddings.
 */
class LiTangDialogCallback implements DialogCallback {
	final LiTangActivity activity;

	LiTangDialogCallback(LiTangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.loadWeddingList();
	}
}
