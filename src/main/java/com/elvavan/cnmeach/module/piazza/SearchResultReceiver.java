/*
 * Broadcast receiver that turns favourites and search results into screen updates on
 * PlazaSelectUserActivity. Any non-null intent first dismisses the loading progress. A favourites
 * notice reloads favourites from the database. A search result page is appended to the accumulated
 * searchResults, advances the paging bounds, ends the pull refresh and shows list 2.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class SearchResultReceiver extends BroadcastReceiver {
	final PlazaSelectUserActivity activity;
	SearchResultReceiver(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both branches run only for a non-null intent; an action matching neither branch still
		// dismisses the progress.
		if (intent != null) {
			activity.dismissLoadingProgress();
			String action = intent.getAction();
			if (action.equals(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST)) {
				activity.loadingView.setVisibility(View.GONE);
				activity.loadFavoriteUsers();
			} else if (action
					.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
				activity.pullRefreshListView.onRefreshComplete();
				ArrayList<User> pageResults = (ArrayList<User>) intent
						.getSerializableExtra("list");
				// An empty or missing page leaves searchResults and the paging bounds as they
				// were, but list 2 is still rebuilt and shown.
				if (pageResults != null && pageResults.size() > 0) {
					activity.searchResults.addAll(pageResults);
					// searchStart is one past the total: 20 results give 21. searchEnd advances
					// by one page of 20.
					activity.searchStart = activity.searchResults.size() + 1;
					activity.searchEnd = activity.searchEnd + 20;
					activity.onSearchResults(activity.searchResults);
				}
				// displayList is refilled from the full accumulated results, not just the new
				// page, so earlier pages remain visible.
				activity.displayList.clear();
				activity.displayList.addAll(activity.searchResults);
				activity.switchList(2);
			}
		}
	}
}
