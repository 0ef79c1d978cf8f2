/*
 * Run from the application handler, it hands a possibly null DiscoverHotBean to the request's
 * callback, which the listener checked non-null.
 */
package com.talrera.live.module.discover;

import com.talrera.live.module.discover.bean.DiscoverHotBean;

class LatestHomeSuccessTask implements Runnable {

	LatestHomeSuccessTask(LatestHomeListener listener, DiscoverHotBean result) {
		this.listener = listener;
		this.result = result;
	}

	final LatestHomeListener listener;
	final DiscoverHotBean result;

	@Override
	public void run() {
		listener.owner.callback.onSuccess(result);
	}
}
