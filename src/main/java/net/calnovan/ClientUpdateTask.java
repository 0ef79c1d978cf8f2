/*
 * Runnable that calls runClientUpdate on the Jxa it was built with.
 */
package net.calnovan;

class ClientUpdateTask implements Runnable {
	final Jxa jxa;

	ClientUpdateTask(Jxa jxa) {
		this.jxa = jxa;
	}

	@Override
	public void run() {
		jxa.runClientUpdate();
	}
}
