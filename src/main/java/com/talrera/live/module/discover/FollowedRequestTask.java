/*
 * Runnable run on a worker thread by DiscoverLogic.getLargeLivePersonInfo. It sends the
 * followed-anchors IQ with the given page index and a HotRespondListener built from this task. If
 * sending throws NoNetworkException and a callback is set, HotNoNetTask is posted to the main
 * handler instead.
 */
package com.talrera.live.module.discover;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.module.discover.bean.ReqDiscoverHotParams;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.utils.XMPPUtils;

class FollowedRequestTask implements Runnable {
	final DiscoverLogic logic;
	final ReqHotIndex index;
	final ResultCallback<DiscoverHotBean> callback;

	FollowedRequestTask(DiscoverLogic logic, ReqHotIndex index,
                        ResultCallback<DiscoverHotBean> callback) {
		this.logic = logic;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public void run() {
		String nameSpace = "jabber:iq:homepage:followed";
		ReqDiscoverHotParams params = new ReqDiscoverHotParams();
		// Only the namespace and index are set; unlike getLivePersonInfo, no condition is added.
		params.setXmlns(nameSpace);
		params.setIndex(index);
		try {

			XMPPUtils.sendIQ(params, new HotRespondListener(this),
					"livevideo.mk");
		} catch (NoNetworkException e) {

			e.printStackTrace();
			if (callback != null) {
				TalreraApplication.handler.post(new HotNoNetTask(this));
			}
		}
	}

}
