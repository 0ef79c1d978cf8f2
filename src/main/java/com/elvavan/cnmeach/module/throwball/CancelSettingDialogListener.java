/*
 * Confirm callback that ends love-ball setup on the activity and, only when App.ball holds a ball,
 * redraws the ball state.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class CancelSettingDialogListener implements DialogCallback {

	private final NewThrowBallIndexActivity1 activity;

	CancelSettingDialogListener(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.isSettingLoveBall = false;

		if (App.ball != null) {
			activity.refreshBallState();
		}	
	}
}
