package com.elvavan.cnmeach.module.home;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

/**
 * Shows the medal badge of the left menu while a medal waits to be lit.
 */
class MedalShopsNumTask extends AsyncTask<String, String, Boolean> {
	final LeftMenuView view;

	MedalShopsNumTask(LeftMenuView view) {
		this.view = view;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return App.newHonorLight;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		view.medalShopsNumIcon.setVisibility(result ? View.VISIBLE : View.GONE);
	}
}
