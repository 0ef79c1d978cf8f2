/*
 * Starts the AnimationDrawable background of the view it holds and skips the call when the
 * background is null; any other drawable type fails the cast.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class ViewFrameAnimationStarter implements Runnable {
	final View view;

	ViewFrameAnimationStarter(View view) {
		this.view = view;
	}

	public void run() {
		AnimationDrawable background = (AnimationDrawable)this.view.getBackground();
		if(background != null) {
			background.start();
		}


	}
}
