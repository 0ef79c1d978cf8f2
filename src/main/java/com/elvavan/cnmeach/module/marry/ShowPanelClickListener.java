/*
 * Click listener that calls the activity's showPanel with true, whichever view was clicked.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {

	final WeddingHallActivity activity;

	ShowPanelClickListener(WeddingHallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showPanel(true);
	}
}
