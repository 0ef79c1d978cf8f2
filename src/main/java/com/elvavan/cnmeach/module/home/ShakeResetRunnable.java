/*
 * Runnable posted after a shake that sets the activity's shakeReady back to true, reaching the
 * activity through the sensor listener.
 */
package com.elvavan.cnmeach.module.home;

/**
 * 摇动唤醒时的重置任务
 *
 */
class ShakeResetRunnable implements Runnable {
	final ShakeSensorListener listener;

	ShakeResetRunnable(ShakeSensorListener shakeSensorListener) {
		this.listener = shakeSensorListener;
	}

	@Override
	public void run() {
		this.listener.activity.shakeReady  = true;
	}
}
