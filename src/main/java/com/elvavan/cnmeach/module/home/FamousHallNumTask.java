package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

/**
 * Re-reads the user's hall of fame level; the menu's profile block shows its star.
 */
class FamousHallNumTask extends AsyncTask<String, String, Integer> {
	final LeftMenuView view;

	FamousHallNumTask(LeftMenuView view) {
		this.view = view;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return App.myVcard.getFamouslevel();
	}

	@Override
	protected void onPostExecute(Integer level) {
		super.onPostExecute(level);
		view.refreshUserInfo();
	}
}
