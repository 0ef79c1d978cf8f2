/*
 * Closes noMoneyDialog, then has the activity refresh its prop list; the dismissal comes first, so
 * the refresh runs after the dialog is gone.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class PropsBuyPropDismissRefreshListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropDismissRefreshListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noMoneyDialog.dismissDialog();
		activity.refreshPropList();
	}
}
