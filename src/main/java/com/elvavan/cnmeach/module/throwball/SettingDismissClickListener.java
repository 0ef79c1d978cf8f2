/*
 * Dialog button listener that closes its dialog, leaves love-ball setup mode and refreshes the
 * ball panel if App.ball is not null.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class SettingDismissClickListener implements DialogInterface.OnClickListener {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogUtil alertUtil;

	SettingDismissClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
		activity.isSettingLoveBall = false;

		// With no current ball the panel is left as it is.
		if (App.ball != null) {
			activity.refreshBallState();
		}
	}
}
