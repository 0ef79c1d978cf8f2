/*
 * Turns a successful close-live reply into a LiveEvent carrying the closed room and posts it on
 * the default EventBus; LiveUserManager.anchorCloseLive hands this callback to
 * LiveIqSender.closeLive.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.live.bean.NoticeClose;
import com.talrera.live.xmpp.packet.XMPPError;

import org.greenrobot.eventbus.EventBus;

class CloseLiveCallback implements ResultCallback<NoticeClose> {

    final LiveUserManager manager;

    CloseLiveCallback(LiveUserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(NoticeClose results) {
        if (results != null) {
            final LiveEvent liveEvent = new LiveEvent();
            liveEvent.setLiveRoom(results.getRoom());
            EventBus.getDefault().post(liveEvent);
        }

    }

    /**
     * Errors post no event, so subscribers see nothing when closing fails.
     */
    @Override
    public void onError(XMPPError error) {

    }
}
