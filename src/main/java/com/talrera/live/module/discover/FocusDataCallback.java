package com.talrera.live.module.discover;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.utils.android.MyToastUtil;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

/**
 * Applies the followed anchor list to the activity; a null result, which is how no network
 * arrives, leaves it unchanged and is handled as an error.
 */
class FocusDataCallback implements ResultCallback<DiscoverHotBean> {

	final FocusDetailActivity activity;

	FocusDataCallback(FocusDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(DiscoverHotBean result) {
		if (result != null) {
			// The list and hasMore are replaced, not appended, on each success.
			activity.livePersons = result.getLivePersonList();
			activity.hasMore = result.getMore();
			// An empty or null list ends loading instead of updating the list.
			if (activity.livePersons != null && activity.livePersons.size() > 0) {
				DebugLog.error("livePersonList" + activity.livePersons.size());
				activity.updateList();
			} else {
				activity.finishLoading();
			}

		} else {
			onError(null);
		}
	}

	@Override
	public void onError(XMPPError error) {
		// Loading always ends on error, but the toast shows only for a null error during a
		// refresh.
		activity.finishLoading();
		if (error == null && activity.isRefreshing)
			MyToastUtil.getInstance().showToastOnCenter(R.string.bad_net);
	}

}
