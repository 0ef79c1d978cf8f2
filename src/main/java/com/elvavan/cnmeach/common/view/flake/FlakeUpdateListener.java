/*
 * On each animator tick, moves every flake by its speeds times the seconds since the view's shared
 * lastUpdateTime, wraps flakes past the bottom, then redraws.
 */
package com.elvavan.cnmeach.common.view.flake;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 飞雪时间
 * 
 */
class FlakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final FlakeView view;

	FlakeUpdateListener(FlakeView flakeView) {
		this.view = flakeView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		long now = System.currentTimeMillis();
		float elapsedSeconds = (float) (now - this.view.lastUpdateTime) / 1000.0F;
		this.view.lastUpdateTime = now;
		for (int i = 0;; i++) {
			if (i >= this.view.flakeCount) {
				this.view.invalidate();
				return;
			}
			Flake flake = this.view.flakes.get(i);
			flake.y += elapsedSeconds * flake.speedY;
			// Example: speedY 200 over 0.05 s moves a flake 10 pixels; past the bottom it restarts
			// one size above the top.
			if (flake.y > this.view.getHeight())
				flake.y = (0.0F - flake.size);
			flake.x += elapsedSeconds * flake.speedX;
		}
	}
}
