package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

/**
 * Delivers a detail-list XMPP error on the application handler.
 */
class ArchorDetailErrorTask implements Runnable {
	ArchorDetailErrorTask(ArchorDetailListener listener, XMPPError result) {
		this.listener = listener;
		this.error = result;
	}

	final ArchorDetailListener listener;
	final XMPPError error;

	@Override
	public void run() {
		// The callback was non-null when this task was posted.
		listener.owner.callback.onError(error);
	}
}
