package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * OK of the delete-photo confirmation (new dialog style): the photo goes.
 */
class DeleteLeftKeyListener implements DialogCallback {
	final PhotoActivity activity;
	final int position;

	DeleteLeftKeyListener(PhotoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.deletePhotoAt(position);
	}
}
