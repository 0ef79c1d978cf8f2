/*
 * Runnable whose run does nothing; the stored activity is never read here.
 */
package com.elvavan.cnmeach.notused;

class PlazaTipsNoopRunnable implements Runnable{
	final PlazaTipsActivity activity;

	PlazaTipsNoopRunnable(PlazaTipsActivity plazaTipsActivity) {
		this.activity = plazaTipsActivity;
	}
	
	@Override
	public void run() {
		// Nothing to do
	}
}
