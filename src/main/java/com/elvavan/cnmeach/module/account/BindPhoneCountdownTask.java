/*
 * Per-second tick of the bind-phone get-code countdown. Each run decrements countdown and, until
 * it reaches 0, posts itself again on bindPhoneHandler and shows the remaining seconds on the
 * disabled get-code view. At 0 it restores the get-code label and enables the view.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;

/**
 * Runnable that decrements the countdown and updates the get-code button text.
 * Schedules itself for 1 second later, and at 0 re-enables the button.
 */
class BindPhoneCountdownTask implements Runnable {

    final BindPhoneActivity activity;

    BindPhoneCountdownTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdown--;
        // The chain stops only when the decremented value is exactly 0. If the confirm listener
        // sets countdown to 120, the first tick shows 119 and the 120th tick stops.
        if (this.activity.countdown != 0) {
            this.activity.bindPhoneHandler.postDelayed(this.activity.countdownTask, 1000);
            this.activity.setTextView(this.activity.getCodeView,
                    this.activity.getString(R.string.String_TxtWaitingPhoneRegisterCodeHint, this.activity.countdown));
            this.activity.getCodeView.setEnabled(false);
            this.activity.getCodeView.setBackgroundResource(R.drawable.bg_yazm);
        } else {
            this.activity.setTextView(this.activity.getCodeView, this.activity.getString(R.string.string_get_yanzm));
            this.activity.getCodeView.setEnabled(true);
            this.activity.getCodeView.setBackgroundResource(R.drawable.bg_yanzm_pre);
        }
    }
}
