/*
 * Behaves like PropsBuyPropCloseListener; PropsBuyPropDismissRefreshListener adds a prop list
 * refresh after the same dismissal.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Closes noMoneyDialog only.
 */
class PropsBuyPropDismissListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropDismissListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noMoneyDialog.dismissDialog();
	}
}
