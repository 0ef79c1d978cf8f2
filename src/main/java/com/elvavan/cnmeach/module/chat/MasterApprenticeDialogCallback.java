/*
 * Dialog callback that, on confirm, closes its dialog and opens the master and apprentice details
 * screen, passing VIEW_TYPE_MASTER as view_type.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeDetailsActivity;

class MasterApprenticeDialogCallback implements DialogCallback {

	final ChatServicesMenu controller;
	final AlertDialogCreator creator;

	MasterApprenticeDialogCallback(ChatServicesMenu controller, AlertDialogCreator creator) {
		this.controller = controller;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		// The dialog is dismissed before the new screen is started, so it is closed whatever
		// startMyActivity does.
		creator.dismissDialog();
		// The intent uses chatMain as its context but is started through controller.activity.
		Intent intent = new Intent(controller.chatMain,
				MasterAndApprenticeDetailsActivity.class);
		intent.putExtra("view_type", MasterAndApprenticeDetailsActivity.VIEW_TYPE_MASTER);
		controller.activity.startMyActivity(intent);
	}

}
