/*
 * The prop is fixed when the listener is built, so buying a different prop needs a new listener.
 * The request is sent before buyCheckDialog is dismissed.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import net.dalrira.Prop;

/**
 * Buys the prop before closing buyCheckDialog.
 */
class PropsBuyPropConfirmListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	final Prop prop;

	PropsBuyPropConfirmListener(PropsBuyPropActivity activity, Prop prop) {
		this.activity = activity;
		this.prop = prop;
	}

	@Override
	public void onClick(View v) {
		activity.requestBuyPrivilege(prop);
		activity.buyCheckDialog.dismissDialog();
	}
}
