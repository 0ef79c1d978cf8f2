package com.elvavan.cnmeach.module.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

/**
 * More sworn brotherhoods completed while this screen shows: they are played too.
 */
class SwornCompleteReceiver extends BroadcastReceiver {
	final NewAnimationActivity activity;

	SwornCompleteReceiver(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (App.swornCompleteList != null && App.swornCompleteList.size() > 0) {
			AnimationUtils.playSwornGift(activity, App.swornCompleteList);
		}
	}
}
