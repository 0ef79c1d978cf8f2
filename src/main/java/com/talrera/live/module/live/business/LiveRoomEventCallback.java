/*
 * Result handler that posts a LIVE_EVENT_USER_OUT LiveEvent on the default EventBus when a live
 * action returns a non-null LiveActionResult. Errors and null results are ignored.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.live.bean.LiveActionResult;
import com.talrera.live.xmpp.packet.XMPPError;

import org.greenrobot.eventbus.EventBus;

class LiveRoomEventCallback implements ResultCallback<LiveActionResult> {
    final LiveUserManager userManager;

    LiveRoomEventCallback(LiveUserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public void onSuccess(LiveActionResult results) {
        // The result's contents are not inspected; any non-null reply triggers the same event.
        if (results != null) {
            LiveEvent event = new LiveEvent();
            event.setEventId(LiveEvent.LIVE_EVENT_USER_OUT);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(XMPPError error) {

    }
}
