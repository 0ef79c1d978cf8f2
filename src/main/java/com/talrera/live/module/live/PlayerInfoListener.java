/*
 * Watches player info events and dismisses the activity's dialog when what is 10002; every other
 * event is ignored.
 */
package com.talrera.live.module.live;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.talrera.live.utils.log.DebugLog;

class PlayerInfoListener implements IMediaPlayer.OnInfoListener {

    final LiveActivity activity;

    PlayerInfoListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case 10002:
                //播放器开始
                DebugLog.error("=============开始播放直播===================");
                activity.dismissDialog();
                break;
            default:
                break;
        }
        // Returns true for every event, whether or not it was handled.
        return true;
    }
}
