/*
 * Completes the forbid request sent by LiveRequestRunnable by turning a LiveActionResult into a
 * LiveEvent on the default EventBus.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.live.bean.LiveActionResult;
import com.talrera.live.xmpp.packet.XMPPError;

import org.greenrobot.eventbus.EventBus;

/**
 * On a non-null result, posts event 0 for a forbid request and event 1 for one lifting it.
 * Failures are ignored.
 */
class LiveStartCallback implements ResultCallback<LiveActionResult> {
    final LiveRequestRunnable owner;

    LiveStartCallback(LiveRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LiveActionResult results) {
        if (results != null) {
            LiveEvent event = new LiveEvent();
            // The flag is read through the owning runnable when the reply arrives, rather than
            // copied into this callback, so the runnable's forbid value decides which event is
            // posted.
            if (owner.forbid) {
                event.setEventId(LiveEvent.LIVE_EVENT_FORBID);
            } else {
                event.setEventId(LiveEvent.LIVE_EVENT_FORBID_CANCEL);
            }
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(XMPPError error) {

    }
}
