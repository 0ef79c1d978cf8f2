/*
 * Plays a four-frame star animation on startLabelView, showing one frame per run and reposting
 * itself every 200 ms through flowerStarHandler.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;

import com.elvavan.cnmeach.R;

class FlowerStarAnimationRunnable implements Runnable {
	final NewFastDatingActivity2 activity;

	FlowerStarAnimationRunnable(NewFastDatingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		int resId = R.drawable.star_01;
		// starFrameIndex 0 to 3 selects the star frames; any other value falls back to star_01.
		switch (activity.starFrameIndex) {
		case 0:
			resId = R.drawable.star_01;
			break;
		case 1:
			resId = R.drawable.star_02;
			break;
		case 2:
			resId = R.drawable.star_03;
			break;
		case 3:
			resId = R.drawable.star_04;
			break;
		}
		activity.startLabelView.setImageResource(resId);
		activity.starFrameIndex++;
		// After frames 0 to 3 the index reaches 4, so reposting stops, the index goes back to 0
		// for the next play and the label is hidden; one full play takes four runs.
		if (activity.starFrameIndex != 4) {
			activity.flowerStarHandler.postDelayed(this, 200);
		} else {
			activity.starFrameIndex = 0;
			activity.startLabelView.setVisibility(View.INVISIBLE);
		}
	}
}
