/*
 * Handler holding the service; handleMessage is empty, so messages sent to it have no effect.
 */
package net.calnovan;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

	ServiceHandler(TalreraService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
	}

	final TalreraService service;
}
