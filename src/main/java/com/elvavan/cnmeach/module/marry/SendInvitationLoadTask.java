/*
 * Loads favourites from the database's "hot" query, passing extraCount, into the invitation
 * screen's candidateUsers. Users already in selectedUsers are marked checked. It then shows the
 * list, hides the empty notice, and toggles the more row against favoriteCount, which is refreshed
 * from the database on each run.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class SendInvitationLoadTask extends AsyncTask<String, String, String> {
	final SendInvitationActivity activity;

	SendInvitationLoadTask(SendInvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		activity.favoriteCount = App.dbUtil.getFavotiteForMyCount();
		ArrayList<User> users = App.dbUtil.getAllFavoriteForMyListByHot(activity.extraCount);
		for (User user : users) {
			// Users are marked before being added, so re-fetched users that were already chosen
			// keep their tick. This relies on User.equals.
			if (activity.selectedUsers.contains(user)) {
				user.setChecked(true);
			}
			// candidateUsers only grows, and duplicate users are skipped.
			if (!activity.candidateUsers.contains(user)) {
				activity.candidateUsers.add(user);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.candidateUsers != null && activity.candidateUsers.size() > 0) {
			activity.showView(activity.friendListView);
			activity.goneById(R.id.no_protect_notice);
			activity.friendAdapter.setDataSet(activity.candidateUsers);
		}
		// For example, 30 candidates out of 45 favourites shows the more row, and 45 of 45 hides
		// it.
		if (activity.candidateUsers.size() >= activity.favoriteCount) {
			activity.moreLayout.setVisibility(View.GONE);
		} else {
			activity.moreLayout.setVisibility(View.VISIBLE);
		}
	}
}
