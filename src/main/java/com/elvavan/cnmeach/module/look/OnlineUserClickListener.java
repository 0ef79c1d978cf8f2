package com.elvavan.cnmeach.module.look;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.DateRecords;

/**
 * A row of the online users: opens that user's profile (not one's own).
 */
class OnlineUserClickListener implements View.OnClickListener {
	final OnlineListAdapter adapter;
	final DateRecords record;

	OnlineUserClickListener(OnlineListAdapter adapter, DateRecords record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		if (adapter.ctx instanceof NewLookActivity) {
			((NewLookActivity) adapter.ctx).openUserInfo(record);
		} else if (!record.getJid().equals(App.myVcard.getJid())) {
			User user = new User();
			user.setJid(record.getJid());
			Intent intent = new Intent(adapter.ctx, NewFriendInfo.class);
			intent.putExtra("user", user);
			adapter.ctx.startMyActivity(intent);
		}
	}
}
