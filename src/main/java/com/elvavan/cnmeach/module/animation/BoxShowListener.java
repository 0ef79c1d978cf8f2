package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.SimpleAnimationListener;

/**
 * The gift box appeared (BoxAnimationHandler message 1): it goes again after a moment (message 0).
 */
class BoxShowListener extends SimpleAnimationListener {
	final BoxAnimationHandler handler;

	BoxShowListener(BoxAnimationHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		handler.sendEmptyMessageDelayed(0, 1500);
	}
}
