/*
 * On confirm, closes the dialog if one was given, opens MyWallet, then resets the throw form and
 * hides the throw layout. With App.ball set it refreshes the ball state; otherwise it toggles the
 * action layout and shows the mini ball image if it exists.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletDialogHandler implements DialogCallback {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogCreator dialog;
	
	WalletDialogHandler(NewThrowBallIndexActivity1 activity, AlertDialogCreator dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onConfirm() {
		if(this.dialog != null) {
			this.dialog.dismissDialog();
		}

		Intent intent = new Intent(this.activity, MyWallet.class);
		this.activity.startMyActivity(intent);
		
		this.activity.resetThrowForm();
		this.activity.throwBallLayout.setVisibility(View.GONE);
		
		if(App.ball != null) {
			this.activity.refreshBallState();
		} else {
			// The layout was hidden just above, so this check holds when this branch is reached.
			if(this.activity.throwBallLayout.getVisibility() == View.GONE) {
				this.activity.toggleActionLayout();
				if(this.activity.miniBallImage != null) {
					this.activity.miniBallImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
