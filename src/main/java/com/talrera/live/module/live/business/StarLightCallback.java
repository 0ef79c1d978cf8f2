/*
 * Handles the reply to the interactDazzle request sent by StarLightRequestRunnable. For a non-null
 * LiveActionResult it posts a LIVE_EVENT_LIGHTEN_LOVE LiveEvent on the default EventBus.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.live.bean.LiveActionResult;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

import org.greenrobot.eventbus.EventBus;

class StarLightCallback implements ResultCallback<LiveActionResult> {
    final StarLightRequestRunnable owner;

    StarLightCallback(StarLightRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LiveActionResult results) {
        if (results != null) {
            LiveEvent event = new LiveEvent();
            event.setEventId(LiveEvent.LIVE_EVENT_LIGHTEN_LOVE);
            EventBus.getDefault().post(event);
        }
        // This success log is written even when the result is null and no event was posted. Errors
        // are dropped without logging.
        DebugLog.error("点亮星请求成功");
    }

    @Override
    public void onError(XMPPError error) {

    }
}
