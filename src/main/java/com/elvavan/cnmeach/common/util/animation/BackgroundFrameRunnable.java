/*
 * Plays a frame animation. Each run shows the next resource from AnimationUtils.frameResources as
 * the background of up to two shared views and advances the shared index. Past the last frame it
 * posts the end runnable on uiHandler, and it always reschedules itself 160 ms later.
 */
package com.elvavan.cnmeach.common.util.animation;

/**
 * 背景帧动画执行器
 */
final class BackgroundFrameRunnable implements Runnable {
	@Override
	public void run() {
		if (AnimationUtils.frameIndex < AnimationUtils.frameResources.length) {
			int resourceId = AnimationUtils.frameResources[AnimationUtils.frameIndex];
			if (AnimationUtils.frameView != null) {
				AnimationUtils.frameView.setBackgroundResource(resourceId);
			}
			if (AnimationUtils.secondFrameView != null) {
				AnimationUtils.secondFrameView.setBackgroundResource(resourceId);
			}
			AnimationUtils.frameIndex += 1;
		} else {
			AnimationUtils.uiHandler.post(AnimationUtils.animationEndRunnable);
		}
		AnimationUtils.frameHandler.postDelayed(this, 160);
	}

}
