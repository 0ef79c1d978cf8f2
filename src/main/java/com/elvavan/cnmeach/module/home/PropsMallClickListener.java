package com.elvavan.cnmeach.module.home;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.mall.PropsMallMainActivity;

/**
 * The open-VIP text of the login award popup: opens the props mall.
 */
class PropsMallClickListener implements View.OnClickListener {
	final MainActivity activity;

	PropsMallClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.firstLoginAwardPopup != null) {
			activity.firstLoginAwardPopup.dismiss();
		}
		activity.startMyActivity(new Intent(activity, PropsMallMainActivity.class));
	}
	
}
