/*
 * Confirm action for a dialog on the NewFriendInfo screen: it closes the dialog and opens
 * PhotoActivity with the isMyIcon flag set to true.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.album.PhotoActivity;

class MyIconPhotoDialogCallback implements DialogCallback {
	final NewFriendInfo info;
	final AlertDialogCreator creator;

	MyIconPhotoDialogCallback(final NewFriendInfo info, final AlertDialogCreator creator) {
		this.info = info;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		creator.dismissDialog();
		Intent intent = new Intent(info, PhotoActivity.class);
		intent.putExtra("isMyIcon", true);
		// Effects are stopped and the screen is prepared to leave before the new activity starts.
		info.stopEffects();
		info.prepareToLeave();
		info.startMyActivity(intent);
	}
}
