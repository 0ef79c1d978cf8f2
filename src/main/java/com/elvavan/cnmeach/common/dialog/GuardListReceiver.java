package com.elvavan.cnmeach.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Refreshes the guard grid when the protector-list result arrives.
 */
class GuardListReceiver extends BroadcastReceiver {
	final GuardDialog guardDialog;

	GuardListReceiver(GuardDialog dialog) {
		super();
		guardDialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null)
			return;
		if (action
				.equals(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT)) {
			// A missing code defaults to 0 and is treated as success.
			int code = intent.getIntExtra("code", 0);
			if (code == 0) {
				boolean isMineProtect = intent.getBooleanExtra(
						"isMineProtect", false);

				ArrayList<User> proList = (ArrayList<User>) intent
						.getSerializableExtra("proList");
				// The list is cleared before proList is read, and proList is not checked for null,
				// so a result without one empties the shared list and then throws.
				guardDialog.guards.clear();
				if (proList.size() > 0) {
					guardDialog.guards.addAll(proList);
				}
				guardDialog.adapter.notifyDataSetChanged();
				// The empty view is shown only after a successful result; before that its layout
				// default applies.
				if (guardDialog.guards.size() == 0) {
					guardDialog.emptyView.setVisibility(View.VISIBLE);
				} else {
					guardDialog.emptyView.setVisibility(View.GONE);
				}
			}
		}
	}
}
