package com.elvavan.cnmeach.module.home;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;

/**
 * The profile block of the left menu: opens the user's own profile.
 */
class GotoMyClickListener implements View.OnClickListener {
	final LeftMenuView view;

	GotoMyClickListener(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		BaseActivity current = ActivityManager.getActivityManager().getCurrentActivity();
		Intent intent = new Intent(current, NewPersonInfo.class);
		intent.putExtra("first", true);
		current.startMyActivity(intent);
	}
}
