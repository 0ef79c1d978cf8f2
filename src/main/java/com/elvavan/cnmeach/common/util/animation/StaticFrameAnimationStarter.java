/*
 * Starts the frame animation set as the background of the shared AnimationUtils.frameView, and
 * does nothing if it has no background.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.graphics.drawable.AnimationDrawable;

final class StaticFrameAnimationStarter implements Runnable {
	public void run() {
		AnimationDrawable background = (AnimationDrawable)AnimationUtils.frameView.getBackground();
		if(background != null) {
			background.start();
		}
	}
}
