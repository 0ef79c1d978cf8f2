/*
 * Loads one page of the user's female favourites from the local database into the activity's
 * shared womanUsers list. It then shows the list and decides whether the "more" row stays visible.
 * All of its state lives on the activity: womanPage picks the page to fetch, and womanCount holds
 * the total that the list is measured against.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class FemaleFavoriteLoadTask extends AsyncTask<String, String, String> {
	final SettingManAndWomanActivity activity;

	FemaleFavoriteLoadTask(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// The total is read again on each run, so the check in onPostExecute compares against the
		// current database count.
		activity.womanCount = App.dbUtil.getFavotiteForMyCountBySex("female");
		ArrayList<User> users = App.dbUtil.getAllFavoriteForMyListBySex(activity.womanPage,
				"female");
		for (User user : users) {
			// Rows already in the list are skipped, judged by User.equals, so fetching a page
			// twice adds no duplicate rows.
			if (!activity.womanUsers.contains(user)) {
				activity.womanUsers.add(user);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.womanUsers != null && activity.womanUsers.size() > 0) {
			activity.showView(activity.womanList);
			activity.womanAdapter.setDataSet(activity.womanUsers);
			activity.goneView(activity.womanNoticeLayout);
		}
		// The more row is hidden once the loaded rows reach the total. For example, 20 loaded of
		// 20 hides it, while 10 of 20 keeps it shown.
		if (activity.womanUsers.size() >= activity.womanCount) {
			activity.goneView(activity.womanMoreLayout);
		} else {
			activity.showView(activity.womanMoreLayout);
		}
	}
}
