package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Click handler that posts message code 1 to messageHandler and closes the popup menu.
 */
class SendOneMessageClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	SendOneMessageClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.messageHandler.sendEmptyMessage(1);
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
	}
}
