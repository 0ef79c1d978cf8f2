/*
 * Runs on the application handler and passes the possibly null DiscoverHotBean to the request's
 * callback, which the listener found non-null before posting.
 */
package com.talrera.live.module.discover;

import com.talrera.live.module.discover.bean.DiscoverHotBean;

class ArchorDetailSuccessTask implements Runnable {

	ArchorDetailSuccessTask(ArchorDetailListener listener, DiscoverHotBean result) {
		this.listener = listener;
		this.result = result;
	}

	final ArchorDetailListener listener;
	final DiscoverHotBean result;

	@Override
	public void run() {
		listener.owner.callback.onSuccess(result);
	}
}
