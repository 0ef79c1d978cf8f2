/*
 * Relays the IQ response for a FollowedRequestTask: when the task's callback is non-null, the
 * result or error is posted to the application handler inside a HotSuccessTask or HotErrorTask.
 */
package com.talrera.live.module.discover;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * 网络响应回调：在主线程把结果交给 FollowedRequestTask 的回调
 */
class HotRespondListener implements XMPPUtils.OnIQRespondListener {

	final FollowedRequestTask owner;

	HotRespondListener(FollowedRequestTask owner) {
		this.owner = owner;
	}

	@Override
	public void onRespond(String xmlns, BaseIQResults result) {
		// The cast throws ClassCastException for any other result type; null passes through and is
		// delivered as a null result.
		deliverResult(xmlns, (DiscoverHotBean) result);
	}

	public void deliverResult(String xmlns, final DiscoverHotBean result) {
		if (owner.callback != null) {
			TalreraApplication.handler.post(new HotSuccessTask(this, result));
		}
	}

	@Override
	public void OnError(String xmlns, final XMPPError error) {
		if (owner.callback != null) {
			TalreraApplication.handler.post(new HotErrorTask(this, error));
		}

	}
}
