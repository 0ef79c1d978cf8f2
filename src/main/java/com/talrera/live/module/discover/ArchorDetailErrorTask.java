/*
 * Run from the application handler, it passes the XMPP error that ArchorDetailListener received to
 * the owning request's callback.
 */
package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

class ArchorDetailErrorTask implements Runnable {
	ArchorDetailErrorTask(ArchorDetailListener listener, XMPPError error) {
		this.listener = listener;
		this.error = error;
	}

	final ArchorDetailListener listener;
	final XMPPError error;

	@Override
	public void run() {
		listener.owner.callback.onError(error);
	}
}
