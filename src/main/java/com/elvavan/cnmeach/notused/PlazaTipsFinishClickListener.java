/*
 * Closes the plaza tips screen by finishing the held activity on any click of the view it is set
 * on.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;

class PlazaTipsFinishClickListener implements View.OnClickListener {
	final PlazaTipsActivity activity;

	PlazaTipsFinishClickListener(PlazaTipsActivity plazaTipsActivity) {
		this.activity = plazaTipsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
