/*
 * Drives press-to-record for the oath voice. A press saves the start time, shows the recording
 * popup, stops plaza audio and starts recording when external storage is mounted. Release or
 * cancel stops the recorder and popup. Then, unless the activity has a pending state, it keeps the
 * clip if the press was long enough and the output file exists, or else resets the label and shows
 * a too-short toast.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

/**
 * Touch listener for voice recording controls.
 */
class RecordTouchListener implements View.OnTouchListener {
    final EditWeddingOathActivity activity;

    RecordTouchListener(EditWeddingOathActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.startTime = System.currentTimeMillis();
            activity.showRecordPopup();
            PlazaFragment.stopPlazaAudioPlay();
            // Without mounted storage the popup shown just above is closed again and false is
            // returned instead of the usual true.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                try {
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_no_sd_memory_card));
                    activity.recordPopup.dismiss();
                    return consumed;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    activity.startRecording(App.AUDIO_PATH);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Queued progress updates (what 0) are removed first so none reaches the bar after the
            // popup closes.
            activity.handler.removeMessages(0);
            activity.recorderTask.stop();
            activity.recordPopup.dismiss();
            if (!activity.hasPendingState) {
                activity.endTime = System.currentTimeMillis();
                // Whole seconds are compared, so the press must last at least 2000 ms: 1999 ms
                // gives 1 and counts as too short, while 2000 ms gives 2 and is kept.
                if ((activity.endTime - activity.startTime) / 1000 > 1) {
                    // The clip is kept only if the recorder actually wrote its output file.
                    if (activity.recorderTask != null && activity.recorderTask.getOutPutFile().exists()) {
                        activity.showRecordedState();
                    }
                } else {
                    activity.resetVoiceLabel();
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_record_less_time));
                }
            }
        }
        return true;
    }
}
