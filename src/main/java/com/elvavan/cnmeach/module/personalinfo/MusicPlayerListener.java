/*
 * Connects AudioPlayTask playback callbacks to the voice widgets on the PersonalInfo screen. The
 * download phase shows the loading view. onMusicPlay switches to the playing layout with the total
 * duration and a stop icon, and progress ticks update the bar and the elapsed time. Stop and error
 * both go back through resetVoiceUI. A failed download restores the play icon and hides the
 * loading view without playing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;

class MusicPlayerListener implements AudioPlayTask.PlayCallback {
    final PersonalInfo personalInfo;

    MusicPlayerListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onMusicStop() {
        personalInfo.resetVoiceUI();
    }

    @Override
    public void onMusicProgressChanged(int seconds) {
        personalInfo.recordProgressBar.setProgress(personalInfo.getVoiceProgressPercent());
        // seconds is split into minutes and the seconds left over for timerFormat, so 75 becomes 1
        // and 15.
        String timerString = String.format(personalInfo.timerFormat, seconds / 60, seconds % 60);
        personalInfo.recordTimeText.setText(timerString);
    }

    @Override
    public void onMusicPlay() {
        // timerFormat is loaded here, when play starts, so it is already set when
        // onMusicProgressChanged formats with it.
        personalInfo.timerFormat = personalInfo.getResources().getString(R.string.timer_format);
        personalInfo.voiceCounter = personalInfo.audioPlayer.getDuration();
        String timerString = String.format(personalInfo.timerFormat, personalInfo.voiceCounter / 60, personalInfo.voiceCounter % 60);
        personalInfo.recordTimeText.setText(timerString);
        personalInfo.showView(personalInfo.recordTimeText);
        personalInfo.recordProgressBar.setProgress(0);
        personalInfo.showView(personalInfo.recordProgressBar);
        personalInfo.playButton.setImageResource(R.drawable.data_botton_stop_selector);
        personalInfo.goneByIdNoCheck(R.id.loading);
        personalInfo.loadingAnimation.stop();
    }

    @Override
    public void onMusicPause() {
    }

    @Override
    public void onMusicError() {
        personalInfo.resetVoiceUI();
    }

    @Override
    public void onUpdateProcess(int setProgress) {

    }

    @Override
    public void onPreDownload() {
        personalInfo.showById(R.id.loading);
        personalInfo.loadingAnimation.start();
    }

    @Override
    public void onDownloadFinish(String localPath) {
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorType) {
        // isVoicePlaying is cleared only on a failed download, and refreshVoiceIfChanged then runs
        // after the loading view is hidden.
        personalInfo.isVoicePlaying = false;
        personalInfo.playButton.setImageResource(R.drawable.data_botton_play_selector);
        personalInfo.goneByIdNoCheck(R.id.loading);
        personalInfo.loadingAnimation.stop();
        personalInfo.refreshVoiceIfChanged();
    }
}
