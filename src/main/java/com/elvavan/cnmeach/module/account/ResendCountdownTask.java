/*
 * Runs one tick of the resend countdown on the phone password recovery screen. Each run decrements
 * countdown, shows it on the button and posts itself again one second later through delayHandler.
 * At zero it restores the button and stops.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.alutils.ResourceUtil;

class ResendCountdownTask implements Runnable {
    final FindPhonePasswordActivity activity;

    ResendCountdownTask(FindPhonePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The value is decremented before it is checked, so a start of 60 shows 59 first and stops
        // on the 60th run.
        this.activity.countdown--;
        if (this.activity.countdown != 0) {
            this.activity.delayHandler.postDelayed(this.activity.countdownTask, 1000L);
            this.activity.resendButton.setText("");
            this.activity.resendButton.setText(this.activity.getString(R.string.TxtForgotPhonePwdResend) + "(" + this.activity.countdown + ")");
        }
        else {
            // At zero the label loses its number, turns white and the button is enabled again.
            // firstStart is also cleared.
            this.activity.resendButton.setText("");
            this.activity.resendButton.setText(this.activity.getString(R.string.TxtForgotPhonePwdResend));
            this.activity.resendButton.setTextColor(ResourceUtil.ColorHelper.getColor(this.activity, R.color.white));
            this.activity.findViewById(R.id.resend).setEnabled(true);
            this.activity.firstStart = false;
        }
    }
}
