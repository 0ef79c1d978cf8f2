/*
 * Takes the IQ response to a LatestHomeRequest and, when that request has a callback, posts a
 * success or error task to the application handler so the callback runs from there.
 */
package com.talrera.live.module.discover;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * 网络响应回调：在主线程把结果交给 LatestHomeRequest 的回调
 */
class LatestHomeListener implements XMPPUtils.OnIQRespondListener {
	LatestHomeListener(LatestHomeRequest owner) {
		this.owner = owner;
	}

	final LatestHomeRequest owner;

	@Override
	public void onRespond(String xmlns, BaseIQResults result) {
		// A result of another type fails this cast with ClassCastException; null is passed on
		// unchanged to onSuccess.
		deliverResult(xmlns, (DiscoverHotBean) result);
	}

	public void deliverResult(String xmlns, final DiscoverHotBean result) {
		if (owner.callback != null) {
			TalreraApplication.handler.post(new LatestHomeSuccessTask(this, result));
		}
	}

	@Override
	public void OnError(String xmlns, final XMPPError error) {
		if (owner.callback != null) {
			TalreraApplication.handler.post(new LatestHomeErrorTask(this, error));
		}
	}
}
