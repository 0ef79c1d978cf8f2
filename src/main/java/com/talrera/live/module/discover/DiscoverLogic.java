/*
 * Starts requests for the anchor lists shown on the discover pages. getLivePersonInfo sends the
 * hot-list IQ on the calling thread with a DiscoverHotListener. The other four methods each start
 * a new thread running a request task built from this instance, the page index and the callback.
 * When getLivePersonInfo cannot send because there is no network, the callback receives
 * onSuccess(null) on the main handler.
 */
package com.talrera.live.module.discover;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.Condition;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.module.discover.bean.ReqDiscoverHotParams;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * 发现页主播数据请求
 * 
 */
public class DiscoverLogic {

	public DiscoverLogic() {
	}
	public void getLivePersonInfo(Condition condition,
                                  ReqHotIndex index, ResultCallback<DiscoverHotBean> callback) {
		String namespace = "jabber:iq:homepage:hot";
		ReqDiscoverHotParams params = new ReqDiscoverHotParams();
		params.setXmlns(namespace);
		params.setIndex(index);
		// A null condition is replaced by a default Condition, so the request always carries one.
		if (null == condition) {
			params.setCondition(new Condition());
		} else {
			params.setCondition(condition);
		}
		try {
			// The result or error reaches the callback through DiscoverHotListener, which posts to
			// the main handler; NoNetworkException is thrown here, while sending.
			XMPPUtils.sendIQ(params, new DiscoverHotListener(this,
					callback), "livevideo.mk");
		} catch (NoNetworkException e) {
			e.printStackTrace();
			if (callback != null) {
				TalreraApplication.handler
						.post(new NoNetworkCallbackTask(this, callback));
			}
		}
	}

	public static final String FILTER_CITY = "filter_city";
	public static final String FILTER_VAUTHED = "filter_authen";
	public static final String FILTER_MINAGE = "filter_min_age";
	public static final String FILTER_PROVINCE = "filter_province";
	public static final String FILTER_CUP = "filter_cup";
	public static final String FILTER_BODYPARTY = "filter_part";
	public static final String FILTER_MAXAGE = "filter_max_age";


	// 在子线程中请求已关注的主播列表
	public void getLargeLivePersonInfo(ReqHotIndex index,
			ResultCallback<DiscoverHotBean> callback) {
		// Each call starts its own unpooled thread, so several calls run in parallel and their
		// callbacks may arrive in any order.
		new Thread(new FollowedRequestTask(this,
				index, callback)).start();
	}
	public void getSmallLivePersonInfo(ReqHotIndex index,
			ResultCallback<DiscoverHotBean> callback) {
		new Thread(new ArchorBriefRequest(this,
				index, callback)).start();
	}
	public void getFocusDetailLivePersonInfo(ReqHotIndex index,
			ResultCallback<DiscoverHotBean> callback) {
		new Thread(new ArchorDetailRequest(this,
				index, callback)).start();
	}
	// 最新数据
	public void getRecentLivePersonInfo(ReqHotIndex index,
			ResultCallback<DiscoverHotBean> callback) {
		new Thread(new LatestHomeRequest(this,
				index, callback)).start();
	}
}
