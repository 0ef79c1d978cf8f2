/*
 * Handles a tap on a dialog choice: it dismisses the AlertDialogUtil wrapper when one was given,
 * then passes the tapped position to the activity's showAddMenu.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class ChoiceClickListener implements DialogInterface.OnClickListener {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogUtil dialog;

	ChoiceClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int position) {
		if(this.dialog != null) {
			this.dialog.dismissDialog();
		}
		
		// This runs even when dialog is null.
		activity.showAddMenu(position);
	}

}
