/*
 * Click handler that only dismisses noMoneyDialog; it neither opens the wallet nor refreshes the
 * prop list.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

class PropsBuyPropDialogDismissListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropDialogDismissListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noMoneyDialog.dismissDialog();
	}
}
