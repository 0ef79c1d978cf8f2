/*
 * Receives the result of an unfollow request started by UnfollowUserRunnable. For a non-null
 * UnfollowResults it posts a LIVE_EVENT_ATTENT_CANCEL LiveEvent on the default EventBus.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.friends.bean.UnfollowResults;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

import org.greenrobot.eventbus.EventBus;

class UnfollowUserCallback implements ResultCallback<UnfollowResults> {
    final UnfollowUserRunnable owner;

    UnfollowUserCallback(UnfollowUserRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UnfollowResults results) {
        // The first debug line is logged on every success call. The second is logged only when the
        // result is non-null and the event is about to be posted. Errors post nothing.
        DebugLog.error("===================================取消关注=================");
        if (results != null) {
            DebugLog.error("===================================取消关注==1111===============");
            LiveEvent event = new LiveEvent();
            event.setEventId(LiveEvent.LIVE_EVENT_ATTENT_CANCEL);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(XMPPError error) {

    }
}
