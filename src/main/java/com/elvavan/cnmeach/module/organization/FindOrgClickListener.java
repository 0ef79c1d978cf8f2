/*
 * Routes clicks on the find-organization screen by view id to search, back or load-more.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.R;

class FindOrgClickListener implements android.view.View.OnClickListener {
	final FindOrgByAccountActivity activity;

	FindOrgClickListener(FindOrgByAccountActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.chat_main_search_key_btn:
				// A new search replaces the results: append mode goes off and the window resets to
				// indices 0 to 20.
				activity.isLoadingMore = false;
				activity.startIndex = 0;
				activity.endIndex = 20;
				activity.startSearch();
				break;
			case R.id.view_back:
				activity.finish();
				return;
			case R.id.get_more_btn:
				// Load-more keeps the current start and end indices and only switches to append
				// mode.
				activity.isLoadingMore = true;
				activity.startSearch();
				break;
			default:
				break;
		}
	}
}
