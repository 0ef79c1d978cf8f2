package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class PhotoDeleteCallback implements DialogCallback {
	final ViewLargerPic viewer;
	final int position;

	PhotoDeleteCallback(ViewLargerPic viewLargerPic, int p) {
		viewer = viewLargerPic;
		position = p;
	}

	@Override
	public void onConfirm() {
		// Deletes once the user confirms.
		viewer.deletePhoto(position);
	}
}
