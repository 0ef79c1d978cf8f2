package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Back closes the screen; "choose again" opens interest selection in the FOME_CHATHALL_VIEW (121920)
 * mode with request code START_MYINTEREST_CODE (1258).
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
			intent.putExtra("interest", SearchUserActivity.FOME_CHATHALL_VIEW);
			activity.startActivityForResult(intent, SearchResultActivity.START_MYINTEREST_CODE);
			break;
		}
	}
	
}
