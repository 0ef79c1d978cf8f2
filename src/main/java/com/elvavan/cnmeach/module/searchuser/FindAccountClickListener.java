/*
 * Routes clicks on the account search screen: back closes it, search starts over at rows 0 to 20,
 * and more appends the next page.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.R;

class FindAccountClickListener implements View.OnClickListener {

	final FindByAccountActivity activity;
	
	FindAccountClickListener(FindByAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			activity.finish();
			break;
		case R.id.chat_main_search_key_btn:

			// hasMore false makes the result receiver replace users instead of appending to them.
			activity.hasMore = false;

			activity.pageStart = 0;
			activity.pageEnd = 20;

			activity.searchUser();

			break;
		case R.id.get_more_btn:
			activity.hasMore = true;

			activity.searchUser();
			break;
		}
	}
	
}
