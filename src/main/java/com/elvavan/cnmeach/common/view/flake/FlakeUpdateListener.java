package com.elvavan.cnmeach.common.view.flake;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 飞雪时间
 * 
 */
class FlakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final FlakeView view;

	FlakeUpdateListener(FlakeView paramFlakeView) {
		this.view = paramFlakeView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator paramAnimator) {
		long l = System.currentTimeMillis();
		// Elapsed seconds since the last frame, so speeds are in pixels per second; a 16 ms gap
		// gives 0.016.
		float f = (float) (l - this.view.lastUpdateTime) / 1000.0F;
		// Set before the loop so the next frame measures from this one.
		this.view.lastUpdateTime = l;
		for (int i = 0;; i++) {
			if (i >= this.view.flakeCount) {
				this.view.invalidate();
				return;
			}
			Flake localFlake = this.view.flakes.get(i);
			localFlake.y += f * localFlake.speedY;
			if (localFlake.y > this.view.getHeight())
				localFlake.y = (0.0F - localFlake.size);
			localFlake.x += f * localFlake.speedX;
		}
	}
}
