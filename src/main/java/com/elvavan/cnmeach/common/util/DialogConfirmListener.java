/*
 * Confirm callback that dismisses the static PhotoLimitUtils.alertDialog and routes by dialog
 * type. Types 20, 40 and 60 open the VIP page with "1", "2" and "3", type 80 opens the play page
 * with 11, and any other type only dismisses.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

final class DialogConfirmListener implements DialogCallback {
	/** 类型 */
	private final int dialogType;

	private final BaseActivity activity;

	DialogConfirmListener(int type, BaseActivity activity) {
		dialogType = type;
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		PhotoLimitUtils.alertDialog.dismissDialog();
		switch (dialogType) {
		case 20:
            VipNavigator.openVipPage(this.activity, "1");
			break;
		case 40:
            VipNavigator.openVipPage(this.activity, "2");
			break;
		case 60:
            VipNavigator.openVipPage(this.activity, "3");
			break;
		case 80:
            WebViewManager.getInstance().gotoPlayMeachActivity(this.activity, 11);
			break;
		}

	}
}
