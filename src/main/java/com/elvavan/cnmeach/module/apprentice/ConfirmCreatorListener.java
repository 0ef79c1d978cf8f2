package com.elvavan.cnmeach.module.apprentice;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirms ending the relation: with one's master (1) or with an apprentice (2).
 */
class ConfirmCreatorListener implements DialogCallback {
	final MasterAndApprenticeDetailsActivity activity;
	final int which;
	final AlertDialogCreator creator;

	ConfirmCreatorListener(MasterAndApprenticeDetailsActivity activity, int which, AlertDialogCreator creator) {
		this.activity = activity;
		this.which = which;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		if (which == MasterAndApprenticeDetailsActivity.DIALOG_QUERY_FIRE_MASTER) {
			activity.requestFireMaster();
		} else if (which == MasterAndApprenticeDetailsActivity.DIALOG_QUERY_FIRE_APPRENTICE) {
			activity.requestFireApprentice();
		}
	}
}
