/*
 * Drives press-to-talk recording in the wedding hall. A press stops other audio, shows the record
 * popup and, if external storage is mounted, starts an AAC recording, noting whether wedding music
 * was playing. Dragging above the view's top edge marks the gesture as cancelled and swaps the
 * hints. Release or cancel stops the recorder, broadcasts the file if the press was long enough
 * and stayed in the area, and then resumes the wedding animation or music. onTouch always returns
 * false, so the event is still passed on to the view's own touch handling.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final WeddingHallActivity hallActivity;

    VoiceRecordTouchListener(WeddingHallActivity weddingHallActivity) {
        hallActivity = weddingHallActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            // The finger is assumed to start inside the area; ACTION_MOVE updates this, and on
            // release the file is only sent while it is still true.
            hallActivity.inRecordArea = true;
            // Start time for the duration check made on release.
            hallActivity.recordStartTime = System.currentTimeMillis();
            hallActivity.showRecordPopWindow();
            hallActivity.stopMusic();
            PlazaFragment.stopPlazaAudioPlay();
            // Without mounted external storage no recording starts: a toast is shown and the popup
            // is hidden again.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    ToastUtil2.getInstance().showCenterToast(
                            hallActivity.getString(R.string.string_no_sd_memory_card));
                    hallActivity.hideRecordPopup();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    // Cleared before each new recording.
                    hallActivity.recordCancelled = false;
                    hallActivity.startAacRecord(App.AUDIO_PATH);
                    // Notes that wedding music was interrupted, so the release branch and the
                    // playback listener restart it afterwards.
                    if (hallActivity.weddingAudioPlayer != null
                            && hallActivity.weddingAudioPlayer.isPlaying()) {
                        hallActivity.resumeAfterRecord = true;
                    }
                    hallActivity.prepareRecordView();
                    hallActivity.onRecordFinish();
                    hallActivity.stopVoiceChat();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (motionevent.getAction() == MotionEvent.ACTION_UP
                || motionevent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Pending messages on both handlers are dropped so work queued during the recording
            // does not run after release.
            hallActivity.uiHandler.removeMessages(2);
            hallActivity.timerHandler.removeMessages(0);
            hallActivity.voiceRecorder.stop();
            hallActivity.recordPopup.dismiss();
            if (!hallActivity.recordDisabled) {
                hallActivity.hideRecordPopup();
                hallActivity.recordEndTime = System.currentTimeMillis();
                // Whole seconds by integer division, so more than one means at least two seconds:
                // 1900 ms gives 1 and shows the too-short toast, 2000 ms gives 2 and sends.
                long recordTime = (hallActivity.recordEndTime - hallActivity.recordStartTime) / 1000;
                if (recordTime > 1) {
                    // Sent only when the output file exists and the finger was not dragged out to
                    // cancel.
                    if (hallActivity.voiceRecorder != null
                            && hallActivity.voiceRecorder.getOutPutFile().exists()
                            && hallActivity.inRecordArea) {
                        // The broadcast carries the recording path as both fileUrl and viewId, its
                        // length from getRecordedSeconds, isNeedScore false, and a file name made
                        // from the current time in milliseconds doubled.
                        Intent intent = new Intent(
                                Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
                        intent.putExtra("fileUrl", hallActivity.voiceRecorder.getOutPutPath());
                        intent.putExtra("fileName", System.currentTimeMillis() * 2 + "");
                        intent.putExtra("viewId", hallActivity.voiceRecorder.getOutPutPath());
                        intent.putExtra("len", hallActivity.getRecordedSeconds());
                        intent.putExtra("isNeedScore", false);
                        hallActivity.sendBroadcast(intent);
                    }
                } else {
                    ToastUtil2.getInstance().showCenterToast(
                            hallActivity.getString(R.string.string_record_less_time));
                }
            }
            // While the wedding animation is unfinished, animType chooses what resumes. Types 0
            // and 7 restart the wedding music only if it was interrupted, types 1 to 6 resume or
            // start the animation, and any other value resumes nothing.
            if (!App.wedding6AnimationIsFinish) {
                switch (hallActivity.animType) {
                    case 0:
                    case 7:
                        if (hallActivity.resumeAfterRecord) {
                            hallActivity.weddingFlagToggle = !hallActivity.weddingFlagToggle;
                            if (hallActivity.weddingAudioPlayer == null) {
                                hallActivity.playWeddingAudio(hallActivity.weddingInfo.getWeddingStyleId());
                            }
                            hallActivity.weddingAudioPlayer.play();
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (WeddingHallActivity.weddingAnimationPlayer != null) {
                            WeddingHallActivity.weddingAnimationPlayer.play();
                        } else {
                            hallActivity.playWeddingAnimation();
                        }
                        break;
                }
            } else if (hallActivity.resumeAfterRecord) {
                hallActivity.weddingFlagToggle = !hallActivity.weddingFlagToggle;
                if (hallActivity.weddingAudioPlayer == null) {
                    hallActivity.playWeddingAudio(hallActivity.weddingInfo.getWeddingStyleId());
                }
                hallActivity.weddingAudioPlayer.play();
            }
        } else if (motionevent.getAction() == MotionEvent.ACTION_MOVE) {
            // getY is relative to the touched view, so a negative value means the finger is above
            // its top edge.
            if (Float.valueOf(motionevent.getY()) < 0) {
                hallActivity.inRecordArea = false;
                hallActivity.recordingHint.setVisibility(View.GONE);
                hallActivity.cancelHint.setVisibility(View.VISIBLE);
            } else {
                hallActivity.inRecordArea = true;
                hallActivity.recordingHint.setVisibility(View.VISIBLE);
                hallActivity.cancelHint.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
