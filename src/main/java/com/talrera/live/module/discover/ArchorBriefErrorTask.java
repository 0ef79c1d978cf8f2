/*
 * Runs on the application handler to hand an XMPP error from ArchorBriefListener to the owning
 * request's callback.
 */
package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

class ArchorBriefErrorTask implements Runnable {
	ArchorBriefErrorTask(ArchorBriefListener listener, XMPPError error) {
		this.listener = listener;
		this.error = error;
	}

	final ArchorBriefListener listener;
	final XMPPError error;

	@Override
	public void run() {
		listener.owner.callback.onError(error);
	}
}
