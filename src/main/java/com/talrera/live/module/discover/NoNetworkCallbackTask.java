/*
 * Runnable posted to the main handler when getLivePersonInfo cannot send; it reports
 * onSuccess(null), so callbacks receive a null bean in that case.
 */
package com.talrera.live.module.discover;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.DiscoverHotBean;

class NoNetworkCallbackTask implements Runnable {

		final ResultCallback<DiscoverHotBean> callback;
		final DiscoverLogic logic;
		NoNetworkCallbackTask(DiscoverLogic logic,
									 ResultCallback<DiscoverHotBean> callback) {
			this.logic = logic;
			this.callback = callback;
		}

		public void run() {
			callback.onSuccess(null);
		}

	}
