/*
 * Self-reposting task that sets the holder's resource as the background of each of its image
 * views, starts each resulting AnimationDrawable, then posts itself again on the holder's view.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class FrameCycleRunnable implements Runnable {
	final AnimationUtils.FrameHolder frames;

	FrameCycleRunnable(AnimationUtils.FrameHolder frames) {
		this.frames = frames;
	}

	public void run() {
		for (ImageView imageView : this.frames.views) {
			imageView.setBackgroundResource(this.frames.resourceId);
			// The cast needs resourceId to be an animation drawable; any other drawable type
			// throws ClassCastException.
			AnimationDrawable background = (AnimationDrawable)imageView.getBackground();
			if(background != null) {
				background.start();
			}
		}
		// re-applies the frame animation every 50 ms
		this.frames.view.postDelayed(this, 50L);
	}
}
