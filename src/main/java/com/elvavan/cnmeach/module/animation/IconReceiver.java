package com.elvavan.cnmeach.module.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The icon or gift picture asked for by requestIconDownload has arrived: it is shown.
 */
class IconReceiver extends BroadcastReceiver {
	final NewAnimationActivity activity;

	IconReceiver(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = intent.getStringExtra("fileid");
		if (id == null || id.equals(activity.fileId)) {
			activity.loadDownloadedIcon();
		}
	}
}
