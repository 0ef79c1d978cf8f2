/*
 * Background task that loads the latest users from App.dbUtil into the activity, then on the UI
 * thread hides their spinner, shows list 1 and starts loadUsers(1).
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class LastedUsersLoadTask extends AsyncTask<String, String, String> {
	final PlazaSelectUserActivity activity;
	LastedUsersLoadTask(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		activity.lastedUsers = App.dbUtil.getAllLastedUser();
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.lastedLoadingView.setVisibility(View.GONE);
		// Switching to list 1 before loadUsers(1) means the freshly read lastedUsers are in the
		// field when that load runs.
		activity.switchList(1);
		activity.loadUsers(1);
	}
}
