package com.elvavan.cnmeach.common.util.animation;

/** Ends the running effect when its time is up (see AnimationUtils.stopAll). */
public class CleanupTask implements Runnable {
	@Override
	public void run() {
		AnimationUtils.stopAll();
	}
}
