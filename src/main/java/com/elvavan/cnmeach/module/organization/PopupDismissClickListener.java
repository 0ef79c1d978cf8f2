package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭PopupWindow的点击事件
 * 
 */
class PopupDismissClickListener implements View.OnClickListener {
	final OrganizationDetailActivity activity;
	final PopupWindow popupWindow;

	PopupDismissClickListener(OrganizationDetailActivity activity, PopupWindow popupWindow) {

		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view) {
		// The popup is dismissed first, then the current logo image is passed back to the
		// activity.
		popupWindow.dismiss();
		activity.handleLogoImage(activity.logoImage);
	}
}
