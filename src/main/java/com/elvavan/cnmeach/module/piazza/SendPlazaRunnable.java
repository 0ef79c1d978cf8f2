/*
 * Runnable that sends the activity's pendingSend through sendPlaza with a null second argument,
 * and does nothing when no send is pending.
 */
package com.elvavan.cnmeach.module.piazza;

class SendPlazaRunnable implements Runnable {
	final PlazaSendActivity activity;
	SendPlazaRunnable(PlazaSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (null != activity.pendingSend) {
			activity.sendPlaza(activity.pendingSend, null);
		}
	}
}
