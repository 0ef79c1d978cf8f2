/*
 * Confirm callback for a dialog. It dismisses the static PhotoLimitUtils.alertDialog, which must
 * be set or this throws, then calls onLeftButtonClick on the listener if there is one. Types 20,
 * 40 and 60 then open the VIP page with "1", "2" and "3", type 80 opens the play page with 11, and
 * any other type only dismisses.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.dialog.listener.DialogEventsListener;

final class DialogButtonListener implements DialogCallback {
	private final DialogEventsListener listener;
	private final int type;

	private final BaseActivity activity;

	DialogButtonListener(DialogEventsListener listener, int dialogType,
                         BaseActivity activity) {
		this.listener = listener;
		type = dialogType;
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		PhotoLimitUtils.alertDialog.dismissDialog();
		if (listener != null) {
			listener.onLeftButtonClick();
		}
		switch (type) {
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
