/*
 * Receives the result of a follow request. On a non-null AddUserResults it posts a
 * LIVE_EVENT_ATTENT LiveEvent on the default EventBus.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.friends.bean.AddUserResults;
import com.talrera.live.xmpp.packet.XMPPError;

import org.greenrobot.eventbus.EventBus;

class FollowUserCallback implements ResultCallback<AddUserResults> {
    final FollowUserRunnable owner;

    FollowUserCallback(FollowUserRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AddUserResults results) {
        // A null result posts nothing, and so does any error, so subscribers see the event only
        // when a result is returned.
        if (results != null) {
            LiveEvent event = new LiveEvent();
            event.setEventId(LiveEvent.LIVE_EVENT_ATTENT);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(XMPPError error) {

    }
}
