/*
 * Opens the profile of a tapped search result in the fragment, logging a view event first.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

class SearchResultFragmentItemClickListener implements AdapterView.OnItemClickListener {

	final SeachResultFragment fragment;
	
	SearchResultFragmentItemClickListener(SeachResultFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the footer are skipped; any other position is used directly as an index into
		// fragment.users.
		if (fragment.footerView != view) {
			UmengUtils.onEvent(fragment.getActivity(), "VIEW_HOME_PAGE", new String[]{"界面"}, new String[]{"按ID/昵称找人界面"});

			Intent intent = new Intent(fragment.getActivity(),
					NewFriendInfo.class);
			// Launching goes through BaseActivity.startMyActivity, so the fragment's host activity
			// must be a BaseActivity.
			intent.putExtra("user", fragment.users.get(position));
			((BaseActivity) fragment.getActivity()).startMyActivity(intent);
		}
	}
	
}
