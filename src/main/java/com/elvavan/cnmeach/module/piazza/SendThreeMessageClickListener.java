package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Click handler that posts message code 3 to messageHandler and closes the popup menu.
 */
class SendThreeMessageClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	SendThreeMessageClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.messageHandler.sendEmptyMessage(3);
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
	}
}
