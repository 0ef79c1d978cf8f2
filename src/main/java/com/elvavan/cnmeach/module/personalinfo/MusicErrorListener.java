/*
 * Playback error handler that returns the owner's voice-intro UI to idle and frees its
 * MediaPlayer, but does not stop the sound animation.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.media.MediaPlayer;

class MusicErrorListener implements MediaPlayer.OnErrorListener {
    final NewFriendInfo owner;

    MusicErrorListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            owner.playState = 0;
            owner.showVoiceIntro();
            owner.playerProgressWheel.setProgress(0);
            owner.mediaPlayer.reset();
            owner.mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false reports the error as unhandled, so MediaPlayer then calls its
        // OnCompletionListener too.
        return false;
    }
}
