package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Back closes the screen; "choose again" opens interest selection in the 121920 mode with request
 * code 1258.
 */
class SearchResultClickListener implements View.OnClickListener {

	final SearchResultActivity activity;
	
	SearchResultClickListener(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			activity.finish();
			break;
		case R.id.choose_again:
			Intent intent = new Intent(activity,
					MyInterestActivity.class);
			intent.putExtra("interest", 121920);
			activity.startActivityForResult(intent, 1258);
			break;
		}
	}
	
}
