/*
 * Click listener that closes the PopupWindow it was given; the activity is stored alongside it,
 * but onClick uses only the window.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭PopupWindow的点击事件
 * 
 */
class PopupDismissClickListener implements View.OnClickListener {
	final com.elvavan.cnmeach.common.base.BaseActivity activity;
	final PopupWindow popupWindow;

	PopupDismissClickListener(com.elvavan.cnmeach.common.base.BaseActivity activity, PopupWindow popupWindow) {

		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view) {
		// Tapping the enlarged picture closes it.
		popupWindow.dismiss();
	}
}
