/*
 * On playback completion, puts the owner's voice-intro UI back to idle (playState 0, progress 0)
 * and frees the shared MediaPlayer.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.media.MediaPlayer;

import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final NewFriendInfo owner;

    MusicCompletionListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            owner.playState = 0;
            owner.showVoiceIntro();
            owner.playerProgressWheel.setProgress(0);
            // All steps share one try, so if any step throws, the later ones are skipped; a
            // failing release, for example, means stopSound never runs.
            owner.mediaPlayer.reset();
            owner.mediaPlayer.release();
            AnimationUtils.stopSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
