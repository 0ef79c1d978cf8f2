package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.elvavan.cnmeach.R;

/**
 * Third dropping of the "your bitch" animation; the share crop shows after it.
 */
class ZhaRenStepRunnable2 implements Runnable {
	final NewAnimationActivity activity;
	final View view;

	ZhaRenStepRunnable2(NewAnimationActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zha_xiaoren));
	}
}
