/*
 * Returns the NewPersonInfo voice intro to idle when playback finishes: it clears the playing flag
 * and playState, redraws the button, resets and releases the player and stops the sound animation.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.media.MediaPlayer;

import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

class MusicCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final NewPersonInfo personInfo;

    MusicCompletionListener2(NewPersonInfo newPersonInfo) {
        personInfo = newPersonInfo;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        personInfo.isVoiceIntroPlaying = false;
        personInfo.onVoiceSigSaved();
        // An exception in these cleanup steps is printed and does not leave the callback.
        try {
            personInfo.playState = 0;
            personInfo.updateVoiceIntroButton();
            personInfo.mediaPlayer.reset();
            personInfo.mediaPlayer.release();
            AnimationUtils.stopSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
