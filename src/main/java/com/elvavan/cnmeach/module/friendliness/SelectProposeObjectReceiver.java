/*
 * Handles the stone-user list result for SelectProposeObjectActivity. A successful reply replaces
 * the activity's users, refreshes the adapter, stores the stone and passes its rank to the
 * adapter.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Stone;

class SelectProposeObjectReceiver extends BroadcastReceiver {
    final SelectProposeObjectActivity activity;

    SelectProposeObjectReceiver(SelectProposeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			// Progress is dismissed before the action is checked, so every broadcast with an
			// action stops it.
			activity.dismissLoadingProgress();
			if (action.equals(Events.NOTIFY_UI_GET_STONE_USER_LIST_RESULT)) {
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0:
					ArrayList<User> lists = (ArrayList<User>) intent
							.getSerializableExtra("userList");
					// A null userList leaves users and stone untouched; nonzero codes also change
					// nothing.
					if (lists != null) {
						activity.users.clear();

						activity.users.addAll(lists);

						activity.adapter.notifyDataSetChanged();
						activity.stone = (Stone)intent.getSerializableExtra("stone");
						if(activity.stone!=null){
							
							activity.adapter.setRank(activity.stone.getRank());
						}
					}
					break;
				}
			}
		}
	}
}
