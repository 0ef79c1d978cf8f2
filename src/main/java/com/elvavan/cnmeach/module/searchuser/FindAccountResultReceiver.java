/*
 * Applies broadcasts to the account search screen by writing straight into its fields. A search
 * result replaces users on a fresh search, or appends to it when the click listener has set
 * hasMore. It then moves the paging window and sets the list, more button, no-more text and empty
 * background. An icon download refreshes the adapter when a shown user's image matches, and a
 * page-opened event hides the keyboard.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class FindAccountResultReceiver extends BroadcastReceiver {

	final FindByAccountActivity activity;
	FindAccountResultReceiver(FindByAccountActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
			ArrayList<User> userLists = (ArrayList<User>) intent
					.getSerializableExtra("list");

			activity.dismissLoadingProgress();
			
			if (userLists.size() > 0) {
				activity.moreLayout.setVisibility(View.VISIBLE);
				activity.goneByIdNoCheck(R.id.no_find_bg);
				// Fewer than 20 rows hides the more button and clears its listener; 20 or more
				// shows it, wired to activity.clickListener.
				if (userLists.size() < 20) {
					activity.noMoreText.setVisibility(View.GONE);
					activity.moreButton.setVisibility(View.GONE);
					activity.moreButton.setOnClickListener(null);
				} else {
					activity.noMoreText.setVisibility(View.GONE);
					activity.moreButton.setVisibility(View.VISIBLE);
					activity.moreButton.setOnClickListener(activity.clickListener);
				}

				if (!activity.hasMore) {
					activity.users.clear();
				}

				activity.users.addAll(userLists);

				// Example: a first page of 20 users gives pageStart 21 and pageEnd 41.
				activity.pageStart = activity.users.size() + 1;
				activity.pageEnd = activity.pageStart + 20;

				activity.resultListView.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.chat_search_result_view).setVisibility(
						View.VISIBLE);
				// Only a fresh search scrolls back to the first row; appended pages keep the
				// scroll position.
				if (!activity.hasMore) {
					activity.resultListView.setSelection(0);
				}
			} else {
				// An empty page while paging keeps the rows and shows the no-more text; an empty
				// fresh search clears users and shows the empty background.
				if (activity.hasMore) {
					activity.resultListView.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.chat_search_result_view)
							.setVisibility(View.VISIBLE);
					activity.moreLayout.setVisibility(View.VISIBLE);
					activity.noMoreText.setVisibility(View.VISIBLE);
					activity.moreButton.setVisibility(View.GONE);
					activity.moreButton.setOnClickListener(null);
				} else {
					activity.users.clear();
					activity.findViewById(R.id.chat_search_result_view)
							.setVisibility(View.GONE);
					activity.showById(R.id.no_find_bg);
				}
			}

			// Any exception from hiding the keyboard is printed, so the adapter refresh below
			// still runs.
			try {
				App.imm.hideSoftInputFromWindow(
						activity.keywordInput.getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			activity.resultAdapter.notifyDataSetChanged();

		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
			String viewid = intent.getStringExtra("viewid");
			for (int i = 0; i < activity.users.size(); i++) {
				User user = activity.users.get(i);
				if ((viewid != null) && (user != null)
						&& viewid.equals(user.getImageFileId())) {
					if (activity.resultAdapter != null) {
						activity.resultAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		} else if (action.equals(Events.ACTION_PAGE_OPENED)) {
			try {
				App.imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
