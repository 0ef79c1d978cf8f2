/*
 * Passes every string from the input dialog unchanged to activity.sendChat; empty or null input is
 * not filtered here.
 */
package com.talrera.live.module.live;

import com.talrera.live.module.dialog.input.OnInputListener;

class InputDialogListener implements OnInputListener {

    final LiveActivity activity;

    InputDialogListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String input) {
        activity.sendChat(input);
    }
}
