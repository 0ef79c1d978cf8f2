/*
 * Removes the second step's extras 2000 ms after they appear.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

class HaoCheHideRunnable implements Runnable {

	final HaoCheFirstStepListener owner;
	
	HaoCheHideRunnable(HaoCheFirstStepListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		// GONE takes the line image out of layout, while INVISIBLE keeps the cool view's space.
		owner.owner.shineView.setVisibility(View.GONE);
		owner.owner.animView.coolView.setVisibility(View.INVISIBLE);
	}
}
