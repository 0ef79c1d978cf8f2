/*
 * View click listener that sends the user to the wallet screen after closing the dialog, then
 * clears the throw form and hides the throw panel. If a ball is held, the ball state is redrawn;
 * otherwise the action layout is toggled and the mini ball shown.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletOpenClickListener implements android.view.View.OnClickListener {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogUtil alertUtil;

	WalletOpenClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(View v) {
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}

		Intent intent = new Intent(activity, MyWallet.class);
		activity.startMyActivity(intent);

		activity.resetThrowForm();

		activity.throwBallLayout.setVisibility(View.GONE);

		if (App.ball != null) {
			activity.refreshBallState();
		} else {
			// Always true here, since the layout was just set to GONE.
			if (activity.throwBallLayout.getVisibility() == View.GONE) {
				activity.toggleActionLayout();

				if (activity.miniBallImage != null) {
					activity.miniBallImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
