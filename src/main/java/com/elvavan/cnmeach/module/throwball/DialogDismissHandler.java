/*
 * Dialog callback whose confirm action only closes the AlertDialogCreator it was built with.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DialogDismissHandler implements DialogCallback {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogCreator dialog;
	
	DialogDismissHandler(NewThrowBallIndexActivity1 activity, AlertDialogCreator dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		// A null dialog turns confirm into a no-op.
		if(dialog != null) {
			dialog.dismissDialog();
		}
	}
}
