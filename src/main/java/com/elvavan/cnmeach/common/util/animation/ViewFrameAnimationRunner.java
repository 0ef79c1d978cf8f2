/*
 * Runnable that starts the AnimationDrawable background of the given view and does nothing if the
 * view has none; any other background type throws ClassCastException.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class ViewFrameAnimationRunner implements Runnable {
	final View view;

	ViewFrameAnimationRunner(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		AnimationDrawable background = (AnimationDrawable)this.view.getBackground();
		if(background != null) {
			background.start();
		}
	}
}
