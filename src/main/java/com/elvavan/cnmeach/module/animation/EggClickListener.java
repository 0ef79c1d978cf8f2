package com.elvavan.cnmeach.module.animation;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * The egg was hit: the hammer swings, the egg shakes and the hit goes to the server once.
 */
class EggClickListener implements View.OnClickListener {
	final NewAnimationActivity activity;

	EggClickListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isBusy || activity.goldEgg == null) {
			return;
		}
		activity.isBusy = true;
		if (activity.hammerView != null) {
			activity.hammerView.setVisibility(View.VISIBLE);
		}
		activity.playHitSound();
		activity.startEggShake(activity.eggView, activity.hammerView);
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_GOLDEGG);
			intent.putExtra("id", String.valueOf(activity.goldEgg.getGroup()));
			App.ctx.sendBroadcast(intent);
		}
	}
}
