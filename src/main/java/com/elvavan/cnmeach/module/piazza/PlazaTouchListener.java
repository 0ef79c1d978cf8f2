/*
 * Reports every touch on the attached view to onNoopPlaza and returns false, so the touch still
 * reaches normal handling.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.MotionEvent;
import android.view.View;

class PlazaTouchListener implements View.OnTouchListener{

	final CopyOfPlazaaaaView plazaView;

	PlazaTouchListener(CopyOfPlazaaaaView plazaView){
		this.plazaView = plazaView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		plazaView.onNoopPlaza();
		return false;
	}
}
