package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Click handler that posts message code 0 to messageHandler and closes the popup menu.
 */
class SendZeroMessageClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	SendZeroMessageClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.messageHandler.sendEmptyMessage(0);
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
	}
}
