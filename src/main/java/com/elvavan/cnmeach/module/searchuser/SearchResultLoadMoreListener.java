/*
 * Requests the next page of search results when data sending is enabled, showing progress and
 * disabling the more button until the result receiver enables it again.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.App;

class SearchResultLoadMoreListener implements View.OnClickListener {

	final SearchResultActivity activity;
	
	SearchResultLoadMoreListener(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (App.isSendDataEnable()) {
			activity.showLoadingProgress();

			activity.moreButton.setEnabled(false);

			if (activity.users.size() > 0) {
				// Example: with 20 users, start is "20" and end "39", a window of 20 rows.
				activity.start = "" + activity.users.size();
				activity.end = ""
						+ (activity.users.size() + 20 - 1);
			}
			activity.requestSearch();
		}
	}

}
