/*
 * Handles recording updates for the oath screen: what 0 turns the value in arg1 into 0 to 100
 * progress on the beat bar, and what 1 stops the recorder and closes the recording popup.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Handler;
import android.os.Message;

class RecordProgressHandler extends Handler {
    final EditWeddingOathActivity activity;

    RecordProgressHandler(EditWeddingOathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Example: arg1 16384 gives 50, while 40000 gives 122 and is clamped to 100 below;
                // multiplying before dividing keeps integer precision.
                int percent = msg.arg1 * 100 / 32768;
                if (percent > 100)
                    percent = 100;
                if (this.activity.recordingBeat != null)
                    this.activity.recordingBeat.setProgress(percent);
                break;
            case 1:
                this.activity.recorderTask.stop();
                this.activity.recordPopup.dismiss();
                break;
            default:
        }
    }
}
