package com.elvavan.cnmeach.module.about;

import android.view.View;

/**
 * The back button of the about page.
 */
class BackClickListener implements View.OnClickListener {
	final AboutActivity activity;

	BackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
