package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Click handler that posts message code 4 to handler3 and closes the popup menu.
 */
class SendFourMessageClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	SendFourMessageClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.handler3.sendEmptyMessage(4);
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
	}
}
