/*
 * Confirm callback that closes its AlertDialogCreator dialog, clears the activity's love-ball
 * setup flag and refreshes the ball display when App.ball is set.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class CreatorDismissCancelCallback implements DialogCallback{

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogCreator alertCreator;

	CreatorDismissCancelCallback(NewThrowBallIndexActivity1 activity, AlertDialogCreator alertCreator) {
		this.activity = activity;
		this.alertCreator = alertCreator;
	}
	@Override
	public void onConfirm() {
		// The creator may be null; the flag reset and refresh still run then.
		if(alertCreator!=null){
			alertCreator.dismissDialog();
		}
		activity.isSettingLoveBall = false;

		if (App.ball != null) {
			activity.refreshBallState();
		}	
	}
}
