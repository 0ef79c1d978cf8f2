/*
 * Handles clicks in the search result fragment: back unregisters its search receiver, and more
 * repeats the current keyword search.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.R;

class SearchResultFragmentClickListener implements View.OnClickListener {

	final SeachResultFragment fragment;
	
	SearchResultFragmentClickListener(SeachResultFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:

			fragment.unregisterSearchReceiver();
			break;
		case R.id.get_more_btn:
			// hasMore true makes SearchResultFragmentReceiver append the next page instead of
			// replacing users.
			fragment.hasMore = true;

			fragment.requestSearch(fragment.keyword);
			break;
		}
	}
	
}
