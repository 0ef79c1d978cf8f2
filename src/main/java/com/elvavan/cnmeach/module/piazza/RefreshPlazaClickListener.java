/*
 * Closes the popup menu if it is showing, then calls initPlazaMode to reload the plaza.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class RefreshPlazaClickListener implements View.OnClickListener{

	final PlazaFragment fragment;
	RefreshPlazaClickListener(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if(fragment.popupWindow != null && fragment.popupWindow.isShowing()){
			fragment.popupWindow.dismiss();
		}
		fragment.initPlazaMode();
	}
}
