/*
 * Clears the proposal screen's current selection whenever the bound view is clicked.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class ProposeClickListener implements View.OnClickListener {
	final ProposeActivity activity;

	ProposeClickListener(ProposeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
	}
}
