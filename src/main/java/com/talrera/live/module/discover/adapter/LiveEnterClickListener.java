/*
 * Opens the live room for one list position when the large room image is tapped, or shows a
 * centered no-network toast when the device is offline.
 */
package com.talrera.live.module.discover.adapter;

import android.view.View;

import com.talrera.live.R;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.android.MyToastUtil;
import com.talrera.live.utils.nets.NetUtil;

/**
 * 正在直播图片点击事件
 */
class LiveEnterClickListener implements View.OnClickListener {
	final DiscoverAdapter adapter;
	final int position;

	LiveEnterClickListener(DiscoverAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (NetUtil.isNetworkAvailable(adapter.context)) {
			if (adapter.mList != null && adapter.mList.size() > 0) {
				// The item is read from the adapter's list at click time, not at bind time, so it
				// reflects the list as it is when tapped; the size check keeps an empty list from
				// being indexed.
				SingletonCache.getInstance(LiveUserManager.class).startLiveActivity(adapter.context, adapter.mList.get(position).getLiveUrl(),
						adapter.mList.get(position).getId(), adapter.mList.get(position).getAnchorAvtar(), adapter.mList.get(position).getAnchorNick());
			}
		} else {
			MyToastUtil.getInstance().showToastOnCenter(R.string.no_net);
		}
	}
}
