package com.elvavan.cnmeach.module.home;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.mall.VipCenterActivity;

/**
 * The VIP row of the login award popup: opens the VIP centre.
 */
class OpenVipLayoutClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenVipLayoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.firstLoginAwardPopup != null) {
			activity.firstLoginAwardPopup.dismiss();
		}
		activity.startMyActivity(new Intent(activity, VipCenterActivity.class));
	}
	
}
