/*
 * Click listener that closes PlazaAtActivity by calling finish on it, whichever view was clicked.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class PlazaAtBackClickListener implements View.OnClickListener {

	private PlazaAtActivity activity;

	PlazaAtBackClickListener(PlazaAtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
