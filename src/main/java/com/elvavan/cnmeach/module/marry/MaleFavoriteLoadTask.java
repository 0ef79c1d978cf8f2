/*
 * Loads one page of the user's male favourites from the local database into the activity's
 * manUsers list. It then shows the list and toggles the "more" row. State lives on the activity:
 * manPage picks the page, and manCount holds the total.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class MaleFavoriteLoadTask extends AsyncTask<String, String, String> {
	final SettingManAndWomanActivity activity;

	MaleFavoriteLoadTask(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// The count is refreshed on each run so that the visibility check uses the current total.
		activity.manCount = App.dbUtil.getFavotiteForMyCountBySex("male");
		ArrayList<User> users = App.dbUtil.getAllFavoriteForMyListBySex(activity.manPage,
				"male");
		for (User user : users) {
			// Users already present, by User.equals, are not added again, so the list only grows
			// with new users.
			if (!activity.manUsers.contains(user)) {
				activity.manUsers.add(user);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.manUsers != null && activity.manUsers.size() > 0) {
			activity.showView(activity.manList);
			activity.manAdapter.setDataSet(activity.manUsers);
			activity.goneView(activity.manNoticeLayout);
		}
		// The more row shows only while fewer rows are loaded than exist. For example, 15 of 40
		// shows it, and 40 of 40 hides it.
		if (activity.manUsers.size() >= activity.manCount) {
			activity.goneView(activity.manMoreLayout);
		} else {
			activity.showView(activity.manMoreLayout);
		}
	}
}
