package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The follow mark of the profile guide: closes the guide and asks to follow the user.
 */
class CollectTeachClickListener implements View.OnClickListener {
	final ALNewBieGuideManager manager;
	final View guideView;
	final User user;
	final BaseActivity activity;

	CollectTeachClickListener(ALNewBieGuideManager manager, View guideView, User user, BaseActivity activity) {
		this.manager = manager;
		this.guideView = guideView;
		this.user = user;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		manager.dismissGuide();
		Intent intent = new Intent(Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST);
		intent.putExtra("jid", user.getJid());
		activity.sendBroadcast(intent);
	}
}
