/*
 * On a playback error, resets the play state to stopped and refreshes the voice controls, printing
 * any exception from that update instead of passing it on. Returning false lets MediaPlayer also
 * call the completion listener.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.media.MediaPlayer;

class VoicePlayErrorListener implements MediaPlayer.OnErrorListener {
    final FriendInfo friendInfo;

    VoicePlayErrorListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    /**
     * 播放错误的监听
     * 
     * @param player
     */
    public boolean onError(MediaPlayer player, int what, int extra) {
        try {
            friendInfo.voicePlayState = friendInfo.stateStopped;
            friendInfo.UpdateVoicePlayUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
};
