/*
 * Run from the application handler, it passes the possibly null DiscoverHotBean to the
 * FollowedRequestTask's callback, checked non-null by the listener.
 */
package com.talrera.live.module.discover;

import com.talrera.live.module.discover.bean.DiscoverHotBean;

class HotSuccessTask implements Runnable {

	HotSuccessTask(HotRespondListener listener, DiscoverHotBean result) {
		this.listener = listener;
		this.result = result;
	}

	final HotRespondListener listener;
	final DiscoverHotBean result;


	@Override
	public void run() {
		listener.owner.callback.onSuccess(result);
	}
}
