/*
 * Receives playback and download callbacks from an audio play task and mirrors them onto the
 * wedding hall activity. Most callbacks change the record-button state only while the activity's
 * recording flag is false, so an ongoing recording keeps its own button state. Stop, error and
 * download-failure paths call doStop first. On stop, the wedding animation or the wedding music is
 * resumed unless suppressMusicCallback is set, and that flag is cleared after every stop.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;

class MusicPlaybackListener implements com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask.PlayCallback {
    final WeddingHallActivity hallActivity;

    MusicPlaybackListener(WeddingHallActivity activity) {
        hallActivity = activity;
    }

    @Override
    public void onMusicStop() {
        LogUtil2.log("语音签名停止播放");
        hallActivity.doStop();
        // suppressMusicCallback skips the resume logic for just one stop, because it is reset
        // right after this block.
        if (!hallActivity.suppressMusicCallback) {
            // While the wedding animation is unfinished, the existing animation player is resumed
            // if there is one; otherwise a new animation is started.
            if (!App.wedding6AnimationIsFinish) {
                if (WeddingHallActivity.weddingAnimationPlayer != null) {
                    WeddingHallActivity.weddingAnimationPlayer.play();
                } else {
                    hallActivity.playWeddingAnimation();
                }
            } else if (hallActivity.resumeAfterRecord) {
                hallActivity.weddingFlagToggle = !hallActivity.weddingFlagToggle;
                if (hallActivity.weddingAudioPlayer == null) {
                    hallActivity.playWeddingAudio(hallActivity.weddingInfo.getWeddingStyleId());
                }
                // play() is called right after playWeddingAudio, so that call must leave
                // weddingAudioPlayer non-null.
                hallActivity.weddingAudioPlayer.play();
            }
        }
        hallActivity.suppressMusicCallback = false;
        if (!hallActivity.recording) {
            hallActivity.setRecordState(0);
        }
    }

    @Override
    public void onMusicProgressChanged(int msecond) {
        // The formatted position goes into a static field, and the text view itself is updated
        // through runOnUiThread.
        WeddingHallActivity.audioTime = TimeUtil.formatClockDuration(msecond);
        hallActivity.runOnUiThread(new ProgressTextUpdater(this, msecond));
        if (!hallActivity.recording) {
            hallActivity.setRecordState(2);
        }
    }

    @Override
    public void onMusicPlay() {
        hallActivity.onMusicStarted();
        if (!hallActivity.recording) {
            hallActivity.setRecordState(2);
        }
    }

    @Override
    public void onMusicPause() {
        // Unlike the other callbacks, pause sets state 3 even while recording.
        hallActivity.setRecordState(3);
    }

    @Override
    public void onMusicError() {
        hallActivity.doStop();
        if (!hallActivity.recording) {
            hallActivity.updateRecordButton(false);
            hallActivity.setRecordState(0);
        }
    }

    @Override
    public void onUpdateProcess(int progress) {
    }

    @Override
    public void onPreDownload() {
        hallActivity.onMusicPreparing();
        if (!hallActivity.recording) {
            hallActivity.setRecordState(1);
        }
    }

    @Override
    public void onDownloadFinish(String fileName) {
        // Acts only while recording: the record button shows the stop icon once the download
        // finishes.
        if (hallActivity.recording) {
            hallActivity.setRecordBtnImage(R.drawable.plaza_icon_stop);
        }
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
        hallActivity.doStop();
        if (!hallActivity.recording) {
            hallActivity.updateRecordButton(false);
            hallActivity.setRecordState(0);
        }
    }
}
