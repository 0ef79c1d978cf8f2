/*
 * Same click behaviour as PropsBuyPropDismissListener and PropsBuyPropDialogDismissListener;
 * PropsBuyPropWalletListener is the variant that also opens the wallet screen.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

/**
 * Closes noMoneyDialog without opening the wallet.
 */
class PropsBuyPropCloseListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropCloseListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noMoneyDialog.dismissDialog();
	}
}
