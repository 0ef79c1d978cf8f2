/*
 * Receives the hot-list answer for DiscoverHotActivity, writes its list and more-flag straight
 * into the activity's package-private fields, and then tells the activity to update its rows or
 * stop loading.
 */
package com.talrera.live.module.main;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.DiscoverHotBean;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

class DiscoverHotCallback implements ResultCallback<DiscoverHotBean> {
    private final DiscoverHotActivity activity;

    DiscoverHotCallback(DiscoverHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DiscoverHotBean bean) {
        // A null bean, which is how no network arrives, ends loading as an error does.
        if (bean != null){
            DebugLog.error("================最热=============="+bean.getMore());
            activity.livePersons =bean.getLivePersonList();
            activity.hasMore =bean.getMore();
            // A bean without a list still stores hasMore but leaves the adapter rows unchanged.
            if (activity.livePersons != null){
                activity.updateList();
            }else {
                activity.finishLoading();
            }
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(XMPPError error) {
        // Errors show nothing to the user; they only call finishLoading.
        activity.finishLoading();
    }
}
