/*
 * When run, builds the request parameters from a fixed namespace and the given index and sends
 * them with XMPPUtils.sendIQ, letting a new ArchorDetailListener relay the reply; if sendIQ throws
 * NoNetworkException, it posts a no-network task instead.
 */
package com.talrera.live.module.discover;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.ReqDiscoverHotParams;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.utils.XMPPUtils;

class ArchorDetailRequest implements Runnable {
	ArchorDetailRequest(DiscoverLogic logic, ReqHotIndex reqHotIndex, ResultCallback callback) {
		this.logic = logic;
		this.index = reqHotIndex;
		this.callback = callback;
	}

	final DiscoverLogic logic;
	final ReqHotIndex index;
	final ResultCallback callback;

	@Override
	public void run() {

		ReqDiscoverHotParams params = new ReqDiscoverHotParams();
		params.setXmlns("jabber:iq:follow:archorlist:detail");
		params.setIndex(index);

		try {
			XMPPUtils.sendIQ(params, new ArchorDetailListener(this), "stream.example");
		} catch (NoNetworkException e) {
			e.printStackTrace();
			// With a null callback nothing is posted, so the missing network is only printed as a
			// stack trace.
			if (callback != null)
				TalreraApplication.handler.post(new ArchorDetailNoNetTask(this));
		}

	}
}
