/*
 * Button listener that dismisses the AlertDialogUtil dialog, turns off the activity's love-ball
 * setup flag and redraws the ball state when a ball is held in App.ball.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class SettingDismissConfirmListener implements DialogInterface.OnClickListener {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogUtil alertUtil;

	SettingDismissConfirmListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null util still lets the flag reset run.
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
		activity.isSettingLoveBall = false;

		if (App.ball != null) {
			activity.refreshBallState();
		}
	}
}
