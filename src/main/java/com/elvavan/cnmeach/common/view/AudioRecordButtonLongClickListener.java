/*
 * Starts the button's recording on a long press and returns false, so the press is reported as not
 * consumed.
 */
package com.elvavan.cnmeach.common.view;

import android.view.View;

class AudioRecordButtonLongClickListener implements View.OnLongClickListener {
    final AudioRecordButton button;

    AudioRecordButtonLongClickListener(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public boolean onLongClick(View v) {
        button.startRecord();
        return false;
    }
}
