/*
 * On a playback error, stops and releases the activity's player, not the callback argument, and
 * clears the field so later code finds no player. Returning false lets the platform also call the
 * completion listener, if one is set.
 */
package com.elvavan.cnmeach.module.animation;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final AnimationActivity activity;

    PlayerErrorListener(AnimationActivity animationActivity) {
        this.activity = animationActivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.stop();
            this.activity.mediaPlayer.release();
            this.activity.mediaPlayer = null;
        }
        return false;
    }
}
