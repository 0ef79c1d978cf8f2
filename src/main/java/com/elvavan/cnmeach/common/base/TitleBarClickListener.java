/*
 * Click listener that dismisses the title bar notice through notifyDismiss, whichever view was
 * clicked.
 */
package com.elvavan.cnmeach.common.base;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {

	final TitleBarActivity titleBarActivity;

	TitleBarClickListener(TitleBarActivity titleBarActivity) {
		this.titleBarActivity = titleBarActivity;
	}

	@Override
	public void onClick(View v) {
		titleBarActivity.notifyDismiss();
	}
}
