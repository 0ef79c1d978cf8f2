package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The praise mark of the profile guide: closes the guide and opens praising for the user.
 */
class PraiseTeachClickListener implements View.OnClickListener {
	final ALNewBieGuideManager manager;
	final View guideView;
	final BaseActivity activity;
	final User user;

	PraiseTeachClickListener(ALNewBieGuideManager manager, View guideView, BaseActivity activity, User user) {
		this.manager = manager;
		this.guideView = guideView;
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		manager.dismissGuide();
		Intent intent = new Intent(activity, SendPraiseActivity.class);
		intent.putExtra("user", user);
		activity.startMyActivity(intent);
	}
}
