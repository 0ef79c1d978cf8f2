/*
 * Runs on the application handler to pass a possibly null DiscoverHotBean to the request's
 * callback, which the listener checked non-null before posting.
 */
package com.talrera.live.module.discover;

import com.talrera.live.module.discover.bean.DiscoverHotBean;

class ArchorBriefSuccessTask implements Runnable {

	ArchorBriefSuccessTask(ArchorBriefListener listener, DiscoverHotBean result) {
		this.listener = listener;
		this.result = result;
	}

	final ArchorBriefListener listener;
	final DiscoverHotBean result;

	@Override
	public void run() {
		listener.owner.callback.onSuccess(result);
	}
}
