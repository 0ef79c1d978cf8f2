/*
 * Thread that, once started, calls AccountManager.setUserOptState(false) away from the caller's
 * thread.
 */
package com.elvavan.cnmeach.module.account;

class UserOptStateThread extends Thread {
	final GetAccountActivity activity;

	UserOptStateThread(GetAccountActivity getAccountActivity) {
		activity = getAccountActivity;
	}

	@Override
	public void run() {
		AccountManager.setUserOptState(false);
	}
}
