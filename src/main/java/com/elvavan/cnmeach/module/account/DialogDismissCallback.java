/*
 * Confirm callback for an AlertDialogCreator dialog: pressing confirm just has that same creator
 * dismiss the dialog it shows, with no further action.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DialogDismissCallback implements DialogCallback {
	final AlertDialogCreator creator;

	final GetAccountActivity activity;

	DialogDismissCallback(GetAccountActivity getAccountActivity,
			AlertDialogCreator creator) {
		activity = getAccountActivity;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		creator.dismissDialog();
	}
}
