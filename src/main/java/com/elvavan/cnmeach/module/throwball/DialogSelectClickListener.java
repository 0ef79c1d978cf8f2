/*
 * Dialog button listener that closes the AlertDialogUtil dialog and forwards the pressed index to
 * the activity's voice-action handler.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogSelectClickListener implements DialogInterface.OnClickListener {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogUtil alertUtil;

	DialogSelectClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
		// which is passed through unchanged, whatever kind of dialog item produced it.
		activity.handleVoiceAction(which);
	}
}
