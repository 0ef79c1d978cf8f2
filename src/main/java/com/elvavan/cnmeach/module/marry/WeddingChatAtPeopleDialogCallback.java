/*
 * Handles the two-option dialog shown for a user in the wedding chat. Item 0 opens a private chat
 * through the static WeddingHallActivity.wedingInstance. Item 1 goes to the at-people page through
 * the adapter. The adapter's atPeopleDialog is dismissed after any index, including ones that
 * match no case.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.module.personalinfo.User;

class WeddingChatAtPeopleDialogCallback implements DialogItemClickListener {
	final WeddingChatListAdapter adapter;
	final User user;
	final BaseActivity activity;

	WeddingChatAtPeopleDialogCallback(WeddingChatListAdapter adapter, User user, BaseActivity activity) {
		this.adapter = adapter;
		this.user = user;
		this.activity = activity;
	}

	@Override
	public void onItemClick(int index) {
		switch (index) {
		case 0:
			// This needs wedingInstance to be set when the item is tapped.
			WeddingHallActivity.wedingInstance.clickPrivateChat(user);
			break;
		case 1:
			adapter.gotoAtPeoplePager(user, activity);
			break;
		}
		adapter.atPeopleDialog.dismissDialog();
	}
}
