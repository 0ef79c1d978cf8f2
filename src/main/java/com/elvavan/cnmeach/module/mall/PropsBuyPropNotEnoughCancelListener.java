/*
 * Right-button handler for the dialog PropsBuyPropHandler builds on result 804; a click only
 * dismisses that dialog through dialogUtil.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class PropsBuyPropNotEnoughCancelListener implements View.OnClickListener {

	final PropsBuyPropHandler handler;

	final AlertDialogUtil dialogUtil;

	PropsBuyPropNotEnoughCancelListener(PropsBuyPropHandler handler, AlertDialogUtil dialogUtil) {
		this.handler = handler;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
