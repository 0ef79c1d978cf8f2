package com.elvavan.cnmeach.module.album;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.module.mall.VipCenterActivity;

/**
 * "Open VIP" under another user's album: opens the VIP centre to see more photos.
 */
class OpenVipClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	OpenVipClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startMyActivity(new Intent(activity, VipCenterActivity.class));
	}
}
