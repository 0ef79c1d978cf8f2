/*
 * On confirmation, closes the dialog made by dialogCreator, starts the buy screen for the
 * activity's pendingProp through the static startBuy, and shows the loading progress. pendingProp
 * is read at confirm time rather than when the callback is built, and it is not cleared here.
 */
package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class PropsBuyPropCreatorCallback implements DialogCallback {

	final PropsBuyPropActivity activity;

	final AlertDialogCreator dialogCreator;

	PropsBuyPropCreatorCallback(PropsBuyPropActivity activity, AlertDialogCreator dialogCreator) {
		this.activity = activity;
		this.dialogCreator = dialogCreator;
	}

	@Override
	public void onConfirm() {
		dialogCreator.dismissDialog();
		PropsBuyPropActivity.startBuy(activity, activity.pendingProp);
		activity.showLoadingProgress();
	}
}
