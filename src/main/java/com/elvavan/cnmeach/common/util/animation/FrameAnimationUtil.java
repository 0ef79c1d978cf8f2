package com.elvavan.cnmeach.common.util.animation;

import android.view.View;

/**
 * Name under which callers reach the frame animator of the frame package.
 */
public class FrameAnimationUtil {
	public static class FrameAnimator extends com.elvavan.cnmeach.common.util.animation.frame.FrameAnimator {
		public FrameAnimator(View view) {
			super(view);
		}
	}
}
