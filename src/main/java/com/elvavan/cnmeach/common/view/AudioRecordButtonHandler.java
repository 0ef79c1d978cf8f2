package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * On message 272, sets the loop flag and starts timerRunnable on a new thread.
 */
class AudioRecordButtonHandler extends Handler {
    final AudioRecordButton button;

    AudioRecordButtonHandler(AudioRecordButton button) {
        super();
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 272:
                // The flag must be set before the thread starts, or its loop would exit at once.
                button.timing = true;
                new Thread(button.timerRunnable).start();
                break;
        }
    }
}
