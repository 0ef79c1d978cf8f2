/*
 * Fires a simulated click on the fragment's orgButton, running whatever listener it has.
 */
package com.elvavan.cnmeach.module.piazza;

class PerformClickRunnable implements Runnable{

	final PlazaFragment fragment;
	PerformClickRunnable(PlazaFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.orgButton.performClick();
	}
}
