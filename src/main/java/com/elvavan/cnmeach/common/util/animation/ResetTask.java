package com.elvavan.cnmeach.common.util.animation;

/** Ends the ceremony effect and sets it back to its first stage. */
public class ResetTask implements Runnable {
	@Override
	public void run() {
		AnimationUtils.stopAll();
		AnimationUtils.stage = 1;
	}
}
