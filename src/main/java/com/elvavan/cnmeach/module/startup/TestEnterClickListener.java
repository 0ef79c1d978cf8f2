package com.elvavan.cnmeach.module.startup;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.home.MainActivity;

/**
 * The enter button of the last test page: opens the home page and closes the guide.
 */
class TestEnterClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestEnterClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("first", true);
		activity.startMyActivity(intent);
		activity.finish();
	}
}
