/*
 * Run from the application handler, it hands the XMPP error received by HotRespondListener to the
 * owning FollowedRequestTask's callback.
 */
package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

class HotErrorTask implements Runnable {
	HotErrorTask(HotRespondListener listener, XMPPError error) {
		this.listener = listener;
		this.error = error;
	}

	final HotRespondListener listener;
	final XMPPError error;

	@Override
	public void run() {
		listener.owner.callback.onError(error);
	}
}
