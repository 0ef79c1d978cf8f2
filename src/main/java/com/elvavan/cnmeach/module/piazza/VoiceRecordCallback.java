/*
 * Receives events from one recording started by VoiceTouchListener and shows them in the
 * activity's record views. A finished file is rejected when the press lasted one second or less,
 * the user cancelled, or getAudioSeconds reports one second or less. Otherwise, if
 * App.isSendDataEnable allows it, a loading indicator is shown and the file path and length go out
 * in an ACTION_REQUEST_SET_VOICE_FILE_SCORE broadcast. Both finish and error reset the timer text
 * and progress bar.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.talrera.lib.media.recorder.AudioRecorder;

import java.io.File;

class VoiceRecordCallback implements com.talrera.lib.media.recorder.RecorderCallback {
    final VoiceTouchListener touchListener;

    VoiceRecordCallback(VoiceTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void onRecordFinished(File file) {
        // Recordings of one second or less, or cancelled ones, are not uploaded
        if (System.currentTimeMillis() - touchListener.startTime <= 1000 || touchListener.activity.voiceCancelled || touchListener.activity.getAudioSeconds(file.getAbsolutePath()) <= 1) {
            // A cancelled recording is dropped silently; only a recording that is too short shows
            // the state text and a toast.
            if (!touchListener.activity.voiceCancelled) {
                touchListener.activity.voiceStateTv.setText("录制时长过短");
                Toast.makeText(touchListener.activity, "录制时长过短", Toast.LENGTH_SHORT).show();
            }
        } else {
            touchListener.activity.voiceStateTv.setText("开始录制");
            // When sending is disabled, an accepted recording only updates the state text and is
            // not broadcast.
            if (App.isSendDataEnable()) {
                touchListener.activity.showLoadingProgress();
                Intent requestAudioFileScoreIntent = new Intent(Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
                // Length is read again here and stored as text in audioLengthText, and then sent
                // as the len extra.
                int audioSeconds = touchListener.activity.getAudioSeconds(file.getAbsolutePath());
                touchListener.activity.audioLengthText = "" + audioSeconds;
                requestAudioFileScoreIntent.putExtra("fileUrl", file.getAbsolutePath());
                // fileName is twice the current time in milliseconds, written as a decimal string.
                requestAudioFileScoreIntent.putExtra("fileName", "" + (System.currentTimeMillis() * 2));
                // viewId carries the same absolute path as fileUrl.
                requestAudioFileScoreIntent.putExtra("viewId", file.getAbsolutePath());
                requestAudioFileScoreIntent.putExtra("len", "" + touchListener.activity.audioLengthText);
                requestAudioFileScoreIntent.putExtra("isNeedScore", false);
                touchListener.activity.sendBroadcast(requestAudioFileScoreIntent);
            }
        }
        // Runs for every outcome, returning the icon, timer and progress bar to their idle state.
        touchListener.activity.voiceIcon.setImageResource(R.drawable.square_icon_yuyin);
        touchListener.activity.recordTimeTv.setText("00:00");
        touchListener.activity.recordProgress.setProgress(0);
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onAmplitudeChanged(int amp) {
    }

    @Override
    public void onTick(int elapsedTime) {
        String formatter = touchListener.activity.getResources().getString(R.string.timer_format);
        // elapsedTime is split as seconds: 125 gives 2 minutes and 5 seconds for the timer_format
        // string.
        int mins = elapsedTime / 60;
        int secs = elapsedTime % 60;
        touchListener.activity.recordTimeTv.setText(String.format(formatter, mins, secs));
        // Reduces to elapsedTime / 3 in integer math, so 150 gives 50 and the bar reaches 100 at
        // 300. The product 150 * 100 * 1000 is 15000000, well within int range.
        touchListener.activity.recordProgress.setProgress((100 * elapsedTime * 1000) / 300000);
    }

    @Override
    public void onRecordError(AudioRecorder.ALAudioRecordErroCode alAudioRecordErroCode) {
        // An error resets only the timer and progress; the icon and state text keep their current
        // values.
        touchListener.activity.recordTimeTv.setText("00:00");
        touchListener.activity.recordProgress.setProgress(0);
    }
}
