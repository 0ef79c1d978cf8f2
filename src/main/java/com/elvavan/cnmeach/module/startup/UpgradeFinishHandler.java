package com.elvavan.cnmeach.module.startup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.home.MainActivity;

/**
 * Leaves the upgrade page for the page the welcome screen would have opened.
 */
class UpgradeFinishHandler extends Handler {
	final UpgradeDataActivity activity;

	UpgradeFinishHandler(UpgradeDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent intent = new Intent();
		switch (msg.what) {
		case 0:
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("first", true);
			break;
		case 3:
			intent.setClass(activity, GetAccountActivity.class);
			break;
		case 4000:
			if (App.isShowGuideActivity) {
				intent.setClass(activity, GuideActivity.class);
			} else {
				intent.setClass(activity, MainActivity.class);
				intent.putExtra("first", true);
			}
			break;
		default:
			return;
		}
		activity.startMyActivity(intent);
		activity.finish();
	}
}
