/*
 * Upgrade button handler: sends an "upgrade" request for the goods currently selected in the
 * activity, then dismisses the dialog passed in at construction.
 */
package com.elvavan.cnmeach.module.backpack;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class UpgradeClickListener implements View.OnClickListener {

	final MyPackageActivity activity;
	final AlertDialogUtil dialog;

	UpgradeClickListener(MyPackageActivity myPackageActivity, AlertDialogUtil alertDialogUtil) {
		activity = myPackageActivity;
		dialog = alertDialogUtil;
	}

	@Override
	public void onClick(View view) {
		activity.sendEffectiveRequest(activity.selectedGoods, "upgrade");
		dialog.dismissDialog();
	}
}
