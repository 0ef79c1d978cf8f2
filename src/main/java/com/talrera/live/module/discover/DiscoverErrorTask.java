package com.talrera.live.module.discover;

import com.talrera.live.xmpp.packet.XMPPError;

class DiscoverErrorTask implements Runnable {

	final DiscoverHotListener listener;
	final XMPPError result;

	DiscoverErrorTask(DiscoverHotListener listener, XMPPError result) {
		this.listener = listener;
		this.result = result;
	}

	public void run() {

		// Runs on the main thread, posted from OnError.
		listener.callback.onError(result);
	}
}
