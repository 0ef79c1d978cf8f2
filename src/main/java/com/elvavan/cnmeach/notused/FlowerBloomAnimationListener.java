/*
 * When the bloom animation started by FlowerGrowAnimationListener ends, shows the audio progress
 * wheel and the audio button and updates the card view, reaching the activity through that parent
 * listener.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class FlowerBloomAnimationListener extends AnimationListenerAdapter {
	final FlowerGrowAnimationListener parent;

	FlowerBloomAnimationListener(
			FlowerGrowAnimationListener flowerGrowAnimationListener) {
		this.parent = flowerGrowAnimationListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		parent.activity.audioProgressWheel.setVisibility(View.VISIBLE);
		parent.activity.audioButton.setVisibility(View.VISIBLE);
		parent.activity.updateCardView();
	}
}
