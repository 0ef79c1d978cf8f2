/*
 * Receives the IQ response for a discover request and hands results and errors to the
 * ResultCallback on the main thread. It does this by posting DiscoverHotResultTask or
 * DiscoverErrorTask to TalreraApplication.handler. Nothing is posted when the callback is null.
 */
package com.talrera.live.module.discover;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class DiscoverHotListener implements XMPPUtils.OnIQRespondListener {
	final ResultCallback<DiscoverHotBean> callback;
	final DiscoverLogic logic;


	DiscoverHotListener(DiscoverLogic logic,
			ResultCallback<DiscoverHotBean> callback) {
		this.logic = logic;
		this.callback = callback;
	}

	@Override
	public void onRespond(String xmlns, BaseIQResults result) {
		// The cast throws ClassCastException if a result of another type arrives.
		dispatchResult(xmlns, (DiscoverHotBean) result);
	}
	public void dispatchResult(String xmlns, DiscoverHotBean result) {
		if (callback != null) {
			TalreraApplication.handler.post(new DiscoverHotResultTask(
					this, result));
		}
	}

	@Override
	public void OnError(String xmlns, XMPPError error) {
		if (callback != null) {
			TalreraApplication.handler.post(new DiscoverErrorTask(
					this, error));
		}

	}

}
