/*
 * Background task that reads favourite users from App.dbUtil and then updates the activity's
 * favourites screen. The off-thread step writes favoriteCount and the current page into activity
 * fields. onPostExecute reads those fields on the UI thread to choose between the list and the
 * empty view, and to decide whether the load-more control is shown.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class FavoriteUsersLoadTask extends AsyncTask<String, String, String> {
	final PlazaSelectUserActivity activity;
	FavoriteUsersLoadTask(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Both values come from the local database; pageIndex picks which slice of favourites
		// getAllFavoriteForMyListByHot returns.
		activity.favoriteCount = App.dbUtil.getFavotiteForMyCount();
		activity.favoriteUsers = App.dbUtil.getAllFavoriteForMyListByHot(activity.pageIndex);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.loadingView.setVisibility(View.GONE);
		if (activity.favoriteUsers != null && activity.favoriteUsers.size() > 0) {
			activity.favoriteLayout.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			activity.favoriteAdapter.setDataSet(activity.favoriteUsers);
		} else {
			// loadingView was hidden just above, so an empty result here always swaps the list for
			// the empty view.
			if (activity.loadingView.getVisibility() == View.GONE) {
				activity.favoriteLayout.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}

		// The load-more control stays visible while fewer users are loaded than the stored count:
		// 20 loaded against a count of 35 shows it, and 35 against 35 hides it.
		if (activity.favoriteUsers.size() >= activity.favoriteCount) {
			activity.loadMoreView.setVisibility(View.GONE);
		} else {
			activity.loadMoreView.setVisibility(View.VISIBLE);
		}
	}
}
