package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Click handler that posts message code 4 to messageHandler and closes the popup menu.
 */
class SendFourMessageClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	SendFourMessageClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.messageHandler.sendEmptyMessage(4);
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
	}
}
