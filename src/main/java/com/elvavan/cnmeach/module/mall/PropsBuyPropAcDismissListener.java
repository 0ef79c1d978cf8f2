/*
 * Unlike PropsBuyPropConfirmListener, which also closes buyCheckDialog, this click handler sends
 * no purchase request and leaves pendingProp unchanged.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Closes buyCheckDialog only.
 */
class PropsBuyPropAcDismissListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropAcDismissListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.buyCheckDialog.dismissDialog();
	}
}
