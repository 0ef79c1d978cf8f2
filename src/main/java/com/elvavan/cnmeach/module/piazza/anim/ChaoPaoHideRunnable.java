/*
 * Clears the second step's extras 2000 ms after they appear.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

class ChaoPaoHideRunnable implements Runnable {

	final ChaoPaoFirstStepListener owner;
	
	ChaoPaoHideRunnable(ChaoPaoFirstStepListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		// GONE drops the shine from layout, while INVISIBLE keeps the cool view's space so the
		// content does not shift.
		owner.owner.shineView.setVisibility(View.GONE);
		owner.owner.animView.coolView.setVisibility(View.INVISIBLE);
	}
}
