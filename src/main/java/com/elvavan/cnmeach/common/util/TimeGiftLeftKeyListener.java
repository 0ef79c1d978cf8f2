package com.elvavan.cnmeach.common.util;

import android.content.Intent;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;

/**
 * The action button of a tip dialog: goes where the tip points.
 */
class TimeGiftLeftKeyListener implements DialogCallback {
	final ALNewBieGuideManager.TipsType type;
	final BaseActivity activity;
	final Object object;

	TimeGiftLeftKeyListener(ALNewBieGuideManager.TipsType type, BaseActivity activity, Object object) {
		this.type = type;
		this.activity = activity;
		this.object = object;
	}

	@Override
	public void onConfirm() {
		ALNewBieGuideManager.mSendGiftDialog = null;
		switch (type) {
		case AL_TIPS_TYPE_VIP:
			VipNavigator.openVip(activity, object instanceof User ? ((User) object).getViplevel() + "" : "1");
			break;
		case AL_TIPS_TYPE_V_AUTH:
			activity.startMyActivity(new Intent(activity, NewVauthActivity.class));
			break;
		case AL_TIPS_TYPE_PLAZA:
			activity.gotoPlaza();
			break;
		default:
			break;
		}
	}
}
