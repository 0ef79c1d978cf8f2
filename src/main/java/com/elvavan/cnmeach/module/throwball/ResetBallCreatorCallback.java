/*
 * Confirm callback that dismisses its creator dialog and then ends love-ball setup, redrawing the
 * ball panel only while App.ball holds a ball.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class ResetBallCreatorCallback implements DialogCallback {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogCreator alertCreator;

	ResetBallCreatorCallback(NewThrowBallIndexActivity1 activity, AlertDialogCreator alertCreator) {
		this.activity = activity;
		this.alertCreator = alertCreator;
	}
	@Override
	public void onConfirm() {
		if(alertCreator!=null){
			alertCreator.dismissDialog();
		}
		// Clearing this lets incoming-ball broadcasts refresh the panel again and lets an expired
		// countdown show its timeout dialog.
		activity.isSettingLoveBall = false;

		if (App.ball != null) {
			activity.refreshBallState();
		}	
	}
}
