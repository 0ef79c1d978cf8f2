/*
 * Runnable run on the main handler that passes the parsed DiscoverHotBean to the listener's
 * callback; it is created only when that callback is set.
 */
package com.talrera.live.module.discover;

import com.talrera.live.module.discover.bean.DiscoverHotBean;

class DiscoverHotResultTask implements Runnable {

	final DiscoverHotBean result;
	final DiscoverHotListener listener;

	DiscoverHotResultTask(DiscoverHotListener listener,
			DiscoverHotBean result) {
		this.listener = listener;
		this.result = result;
	}

	public void run() {
		listener.callback.onSuccess(result);

	}
}
