/*
 * Runs the same voice intro cleanup as the completion listener when playback fails, but without
 * stopping the sound animation.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.media.MediaPlayer;

class MusicErrorListener2 implements MediaPlayer.OnErrorListener {
    final NewPersonInfo personInfo;

    MusicErrorListener2(NewPersonInfo newPersonInfo) {
        personInfo = newPersonInfo;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        personInfo.isVoiceIntroPlaying = false;
        personInfo.onVoiceSigSaved();
        try {
            personInfo.playState = 0;
            personInfo.updateVoiceIntroButton();
            personInfo.mediaPlayer.reset();
            personInfo.mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // OnCompletionListener if one is set.
        return false;
    }
}
