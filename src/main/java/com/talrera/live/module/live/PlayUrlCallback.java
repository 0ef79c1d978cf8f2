/*
 * Starts playback on the activity's video view with the URL returned on success, or with the
 * static LiveActivity.watchUrl when the request fails.
 */
package com.talrera.live.module.live;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

class PlayUrlCallback implements ResultCallback<String> {

    final LiveActivity activity;

    PlayUrlCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DebugLog.error("============观看地址：：  " + result);
        activity.videoView.setVideoPath(result);
        activity.videoView.start();
    }

    @Override
    public void onError(XMPPError error) {
        // The error is not inspected, so every failure takes the same fallback.
        activity.videoView.setVideoPath(LiveActivity.watchUrl);
        activity.videoView.start();
    }
}
