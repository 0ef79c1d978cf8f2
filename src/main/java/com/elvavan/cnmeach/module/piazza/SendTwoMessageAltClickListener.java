package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Click handler that posts message code 2 to messageHandler, the same code as
 * SendTwoMessageClickListener.
 */
class SendTwoMessageAltClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	SendTwoMessageAltClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.messageHandler.sendEmptyMessage(2);
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
	}
}
