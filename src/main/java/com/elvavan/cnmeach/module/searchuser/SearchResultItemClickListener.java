package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

/**
 * Opens the tapped user's profile; the "more" footer is no selectable row, so the position is a row of users.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;
	SearchResultItemClickListener(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UmengUtils.onEvent(activity, "VIEW_HOME_PAGE", new String[]{"界面"}, new String[]{"找人结果界面"});

		Intent intent = new Intent(activity,
				NewFriendInfo.class);
		intent.putExtra("user", activity.users.get(position));
		activity.startMyActivity(intent);
	}

}
