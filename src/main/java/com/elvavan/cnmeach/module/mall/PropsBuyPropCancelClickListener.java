/*
 * Closes confirmBuyDialog and clears pendingProp, so the activity no longer holds the prop that
 * dialog was offering.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class PropsBuyPropCancelClickListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropCancelClickListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmBuyDialog.dismissDialog();
		activity.pendingProp = null;
	}
}
