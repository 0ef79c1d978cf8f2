package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.DateRecords;

/**
 * The answer of a search for a random user, while the search screen is not stopped: the profile of
 * the user found, or a centered toast when it came back with no user.
 */
class AventureUserReceiver extends BroadcastReceiver{

		final SearchUserActivity searchActivity;
		
		AventureUserReceiver(SearchUserActivity searchActivity) {
			this.searchActivity = searchActivity;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			// Runs for every action this receiver gets, so the loading indicator closes even when
			// no toast follows.
			searchActivity.dismissLoadingProgress();
			
			if(action.equals(Events.NOTIFY_UI_RECEIVE_AVENTURE_USER) && !searchActivity.stopped){
				DateRecords user = (DateRecords) intent.getSerializableExtra("user");
				// A blank jid means the reply carried no user. A missing "user" extra gives null
				// here and would throw.
				if(StringUtil.isBlank(user.getJid())){
					ToastUtil2.getInstance().showCenterToast(searchActivity.getString(R.string.string_no_aventure_user));
				} else {
					// the user found is opened as a search result is: their profile
					User found = new User();
					found.setJid(user.getJid());
					searchActivity.startMyActivity(new Intent(searchActivity, NewFriendInfo.class).putExtra("user", found));
				}
            }
		}
		
	}
