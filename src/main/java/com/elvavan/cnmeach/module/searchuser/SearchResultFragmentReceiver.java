/*
 * Applies search broadcasts to the result fragment's fields. A result page replaces users on a
 * fresh search, or extends it when hasMore is set. The paging window and the more, no-more and
 * empty views are then updated before the adapter is refreshed. An icon-download broadcast
 * refreshes the adapter once when a shown user's image id matches; page-opened is accepted but
 * does nothing.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class SearchResultFragmentReceiver extends BroadcastReceiver {

	final SeachResultFragment fragment;
	
	SearchResultFragmentReceiver(SeachResultFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
			ArrayList<User> userLists = (ArrayList<User>) intent
					.getSerializableExtra("list");

			((BaseActivity) fragment.getActivity()).dismissLoadingProgress();

			if (userLists.size() > 0) {
				fragment.moreLayout.setVisibility(View.VISIBLE);
				fragment.hideView(R.id.no_find_bg);
				// Fewer than 20 rows hides the more button and clears its listener; 20 or more
				// shows it, wired to fragment.clickListener.
				if (userLists.size() < 20) {
					fragment.noMoreText.setVisibility(View.GONE);
					fragment.moreButton.setVisibility(View.GONE);
					fragment.moreButton.setOnClickListener(null);
				} else {
					fragment.noMoreText.setVisibility(View.GONE);
					fragment.moreButton.setVisibility(View.VISIBLE);
					fragment.moreButton
							.setOnClickListener(fragment.clickListener);
				}

				if (!fragment.hasMore) {
					fragment.users.clear();
				}

				fragment.users.addAll(userLists);

				// Example: 20 users gives pageStart 21 and pageEnd 41; after a second page of 20,
				// it gives 41 and 61.
				fragment.pageStart = fragment.users.size() + 1;
				fragment.pageEnd = fragment.pageStart + 20;

				fragment.resultListView.setVisibility(View.VISIBLE);
				fragment.findViewInLayout(R.id.chat_search_result_view)
						.setVisibility(View.VISIBLE);
				// Only a fresh search scrolls back to the first row; appended pages keep the
				// scroll position.
				if (!fragment.hasMore) {
					fragment.resultListView.setSelection(0);
				}
			} else {
				// An empty page while paging keeps the current rows and shows the no-more text; an
				// empty fresh search clears users and shows the empty background.
				if (fragment.hasMore) {
					fragment.resultListView.setVisibility(View.VISIBLE);
					fragment.findViewInLayout(R.id.chat_search_result_view)
							.setVisibility(View.VISIBLE);
					fragment.moreLayout.setVisibility(View.VISIBLE);
					fragment.noMoreText.setVisibility(View.VISIBLE);
					fragment.moreButton.setVisibility(View.GONE);
					fragment.moreButton.setOnClickListener(null);
				} else {
					fragment.users.clear();
					fragment.findViewInLayout(R.id.chat_search_result_view)
							.setVisibility(View.GONE);

					fragment.showView(R.id.no_find_bg);
				}
			}

			fragment.resultAdapter.notifyDataSetChanged();

		} else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
			String viewid = intent.getStringExtra("viewid");
			// The loop stops at the first match, since a single adapter refresh redraws every row.
			for (int i = 0; i < fragment.users.size(); i++) {
				User user = fragment.users.get(i);
				if ((viewid != null) && (user != null)
						&& viewid.equals(user.getImageFileId())) {
					if (fragment.resultAdapter != null) {
						fragment.resultAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		} else if (action.equals(Events.ACTION_PAGE_OPENED)) {
		}
	}
	
}
