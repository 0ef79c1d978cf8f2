package com.elvavan.cnmeach.module.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import net.dalrira.GoldEgg;

/**
 * The result of hitting the egg (ACTION_GOLDEGG, the egg with its reward in "egg"): shows it.
 */
class GoldEggReceiver extends BroadcastReceiver {
	final NewAnimationActivity activity;

	GoldEggReceiver(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Object egg = intent.getSerializableExtra("egg");
		if (egg instanceof GoldEgg) {
			activity.goldEgg = (GoldEgg) egg;
		}
		activity.handler.removeMessages(0);
		activity.playBrokenSound();
		activity.showHitResult();
		// The result stays a few seconds, then the animation ends.
		activity.handler.sendEmptyMessageDelayed(0, 5000);
	}
}
