/*
 * Restores the plaza main screen on click. It dismisses the rank popup if one exists, then shows
 * hudongLayout and plaza_main only when hudongLayout is not already visible.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;

class PlazaMainClickListener implements View.OnClickListener {

	final CopyOfPlazaaaaView view;

	PlazaMainClickListener(CopyOfPlazaaaaView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.rankPopup != null) {
			view.rankPopup.dismiss();
		}
		// Only hudongLayout's state is checked, so if it is already visible, plaza_main is left as
		// it is.
		if (view.hudongLayout.getVisibility() != View.VISIBLE) {
			view.hudongLayout.setVisibility(View.VISIBLE);
			view.findViewById(R.id.plaza_main).setVisibility(View.VISIBLE);
		}
	}
}
