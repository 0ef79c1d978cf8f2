package com.elvavan.cnmeach.module.album;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.module.mall.VipCenterActivity;

/**
 * "More photos" under an album wider than my level allows: opens the VIP centre.
 */
class MorePhotoClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	MorePhotoClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startMyActivity(new Intent(activity, VipCenterActivity.class));
	}
}
