package com.elvavan.cnmeach.module.apprentice;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * "Got it" on a details reminder.
 */
class ReminderCreatorListener implements DialogCallback {
	final MasterAndApprenticeDetailsActivity activity;
	final AlertDialogCreator creator;
	final int which;

	ReminderCreatorListener(MasterAndApprenticeDetailsActivity activity, AlertDialogCreator creator, int which) {
		this.activity = activity;
		this.creator = creator;
		this.which = which;
	}

	@Override
	public void onConfirm() {
		creator.dismissDialog();
	}
}
