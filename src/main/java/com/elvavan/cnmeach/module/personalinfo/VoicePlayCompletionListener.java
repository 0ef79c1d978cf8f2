/*
 * When voice playback finishes, sets the play state to the screen's stopped value and refreshes
 * the voice controls so they show that playback has ended.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final FriendInfo friendInfo;

    VoicePlayCompletionListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    /**
     * 播放完成的监听
     * 
     * @param player
     */
    public void onCompletion(MediaPlayer player) {
        friendInfo.voicePlayState = friendInfo.stateStopped;
        friendInfo.UpdateVoicePlayUI();
    }
};
