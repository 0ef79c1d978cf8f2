/*
 * Keeps the protector list screen in step with broadcasts: a list result sets the owner flag, the
 * status text and the list contents, and a finish broadcast closes the screen.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class ProtectorListReceiver extends BroadcastReceiver {
	final ProtectorListActivity activity;

	ProtectorListReceiver(ProtectorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (null != action) {
			activity.dismissLoadingProgress();
			if (action
					.equals(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT)) {// 请求保护者列表结果
				int result = intent.getIntExtra("code", 0);
				if (result == 0) { // 0代表成功
					// A missing "isMineProtect" extra counts as not owner, so the status text
					// offers to protect instead of viewing one's own info.
					activity.isOwner = intent.getBooleanExtra("isMineProtect",
							false);
					if (activity.isOwner) {
						activity.setTextById(
								R.id.protect_status,
								activity.getString(R.string.string_look_over_my_protect_info));
					} else {
						activity.setTextById(
								R.id.protect_status,
								activity.getString(R.string.string_i_want_protect));
					}
					ArrayList<User> users = (ArrayList<User>) intent
							.getSerializableExtra("proList");
					// Clear then addAll replaces the list on each result before the adapter is
					// told to redraw.
					activity.users.clear();
					if (users.size() > 0) {
						activity.users.addAll(users);
					}
					activity.adapter.notifyDataSetChanged();
				}
			} else if (action
					.equals(Events.NOTIFY_UI_PROTECTOR_LIST_FINISH)) { // 已无保护时关闭当前页面
				// ProtectInfoReceiver sends this after a successful removal whose result reports
				// no remaining protection.
				activity.finish();
			}
		}
	}
}
