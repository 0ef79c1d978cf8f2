/*
 * Thread that, once started, runs the service's log upload on itself.
 */
package net.calnovan;

class ServiceThread extends Thread {

	ServiceThread(TalreraService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.uploadLog();
	}

	final TalreraService service;
}
