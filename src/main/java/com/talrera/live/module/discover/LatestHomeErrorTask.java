/*
 * Run from the application handler, it delivers the XMPP error that LatestHomeListener received to
 * the owning request's callback.
 */
package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

class LatestHomeErrorTask implements Runnable {
	LatestHomeErrorTask(LatestHomeListener listener, XMPPError error) {
		this.listener = listener;
		this.error = error;
	}

	final LatestHomeListener listener;
	final XMPPError error;

	@Override
	public void run() {
		listener.owner.callback.onError(error);
	}
}
