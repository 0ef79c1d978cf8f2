/*
 * Click listener that dismisses the PopupWindow it was built with, whichever view was clicked.
 */
package com.elvavan.cnmeach.common.util.listener;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnClickListener implements View.OnClickListener {
	final PopupWindow window;

	DismissOnClickListener(PopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
