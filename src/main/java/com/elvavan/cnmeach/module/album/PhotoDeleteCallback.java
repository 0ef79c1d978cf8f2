/*
 * Dialog confirmation that deletes the viewer's photo at the index fixed when the callback was
 * created.
 */
package com.elvavan.cnmeach.module.album;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class PhotoDeleteCallback implements DialogCallback {
	final ViewLargerPic viewer;
	final int position;

	PhotoDeleteCallback(ViewLargerPic viewer, int position) {
		this.viewer = viewer;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		viewer.deletePhoto(position);
	}
}
