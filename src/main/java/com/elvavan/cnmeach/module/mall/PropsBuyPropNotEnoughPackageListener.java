/*
 * Left-button handler for the dialog PropsBuyPropHandler shows on result 804. It dismisses the
 * dialog, then opens MyPackageActivity from the buy activity, reached through handler.activity.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.backpack.MyPackageActivity;

class PropsBuyPropNotEnoughPackageListener implements View.OnClickListener {

	final PropsBuyPropHandler handler;

	final AlertDialogUtil dialogUtil;

	PropsBuyPropNotEnoughPackageListener(PropsBuyPropHandler handler,
			AlertDialogUtil dialogUtil) {
		this.handler = handler;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
		Intent i = new Intent(handler.activity, MyPackageActivity.class);
		handler.activity.startMyActivity(i);
	}
}
