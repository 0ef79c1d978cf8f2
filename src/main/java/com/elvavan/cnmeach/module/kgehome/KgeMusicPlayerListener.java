/*
 * Maps history audio player callbacks onto the activity's history audio state, using the codes
 * noted below. Progress ticks store the position as clock text and re-assert the playing state.
 * Errors and download failures dismiss the progress dialog and reset to stopped, and download
 * failures are also passed on to the activity. The download-progress and download-finish callbacks
 * do nothing.
 */
package com.elvavan.cnmeach.module.kgehome;

import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;

// Audio states: 0 stopped, 1 preparing, 2 playing, 3 paused
class KgeMusicPlayerListener implements AudioPlayTask.PlayCallback {
    final KgeHomeActivity activity;

    KgeMusicPlayerListener(KgeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicStop() {
        activity.setHistoryAudioState(0);
    }

    @Override
    public void onMusicProgressChanged(int progress) {
        // The formatted text is stored before the state is set, so the state update sees the new
        // position.
        activity.historyProgressText = TimeUtil.formatClockDuration(progress);
        activity.setHistoryAudioState(2);
    }

    @Override
    public void onMusicPlay() {
        activity.setHistoryAudioState(2);
    }

    @Override
    public void onMusicPause() {
        activity.setHistoryAudioState(3);
    }

    @Override
    public void onMusicError() {
        activity.dismissLoadingProgress();
        activity.setHistoryAudioState(0);
    }

    @Override
    public void onUpdateProcess(int progress) {

    }

    @Override
    public void onPreDownload() {
        // State 1 marks the song as preparing while its audio is fetched.
        activity.setHistoryAudioState(1);
    }

    @Override
    public void onDownloadFinish(String savePath) {

    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode aLHttpDownloadErrorCode) {
        activity.dismissLoadingProgress();
        activity.setHistoryAudioState(0);
        activity.onDownloadFail(aLHttpDownloadErrorCode);
    }

}
