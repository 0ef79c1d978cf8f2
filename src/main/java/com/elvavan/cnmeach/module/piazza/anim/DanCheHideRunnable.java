/*
 * Hides the cool view 2000 ms after the second step shows it, keeping its layout space.
 */
package com.elvavan.cnmeach.module.piazza.anim;

import android.view.View;

class DanCheHideRunnable implements Runnable {

	final DanCheFirstStepListener owner;
	
	DanCheHideRunnable(DanCheFirstStepListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.animView.coolView.setVisibility(View.INVISIBLE);
	}
}
