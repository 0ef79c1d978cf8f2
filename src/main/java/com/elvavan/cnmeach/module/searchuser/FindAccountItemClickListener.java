/*
 * Opens the profile screen of a tapped account search result, logging a view event first.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

class FindAccountItemClickListener implements AdapterView.OnItemClickListener {

	final FindByAccountActivity activity;
	
	FindAccountItemClickListener(FindByAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on the footer are skipped; any other position is used directly as an index into
		// activity.users, and that user is passed under the "user" extra.
		if (activity.footerView != view) {
			UmengUtils.onEvent(activity, "VIEW_HOME_PAGE", new String[]{"界面"}, new String[]{"按ID/昵称找人界面"});

			Intent intent = new Intent(activity, NewFriendInfo.class);
			intent.putExtra("user", activity.users.get(position));
			activity.startMyActivity(intent);
		}
	}
	
}
