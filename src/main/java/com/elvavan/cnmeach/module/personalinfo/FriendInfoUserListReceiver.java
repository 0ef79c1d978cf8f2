/*
 * Stores the "list" extra of each broadcast it receives as FriendInfo's recommendList.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class FriendInfoUserListReceiver extends BroadcastReceiver {

	final FriendInfo info;

	FriendInfoUserListReceiver(FriendInfo info) {
		this.info = info;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null) {
			// A broadcast without the extra sets recommendList to null. The raw cast does not
			// check the element types.
			info.recommendList = (ArrayList)intent.getSerializableExtra("list");
		}
	}
}
