package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The avatar of a protection row opens that user's profile.
 */
class PersonClickListener implements View.OnClickListener {
	final ProtectAdapter adapter;

	PersonClickListener(ProtectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof User && adapter.context instanceof BaseActivity) {
			Intent intent = new Intent(adapter.context, NewFriendInfo.class);
			intent.putExtra("user", (User) tag);
			((BaseActivity) adapter.context).startMyActivity(intent);
		}
	}
}
