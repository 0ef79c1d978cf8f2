/*
 * Runnable posted to the main handler that hands an XMPP error to the listener's callback;
 * DiscoverHotListener posts it only when that callback is set.
 */
package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

class DiscoverErrorTask implements Runnable {

	final DiscoverHotListener listener;
	final XMPPError error;

	DiscoverErrorTask(DiscoverHotListener listener, XMPPError error) {
		this.listener = listener;
		this.error = error;
	}

	public void run() {

		listener.callback.onError(error);
	}
}
