/*
 * Click listener that stops the activity's effects and opens the medal screen for the held user
 * through MedalActivity.startIfUserPresent. It then records a CLICK_MY_MEDALS analytics event.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.medal.MedalActivity;

/**
 * 徽章点击
 */
class MedalClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;
	final BaseActivity activity;
	final User user;

	MedalClickListener(NewPersonInfo personInfo, BaseActivity activity, User user) {
		this.personInfo = personInfo;
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		personInfo.stopEffects();
		MedalActivity.startIfUserPresent(activity, user);
		// Tracking uses personInfo as its context, while the launch above uses the separately
		// passed activity.
		UmengUtils.trackEvent(personInfo, "CLICK_MY_MEDALS", null, null);
	}
}
