package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;

/**
 * Countdown timer for verification code resend.
 * Updates the get-code text and re-schedules itself every second.
 * When countdown reaches 0, enables getVerifyCodeText and restores its label.
 */
class LoginCodeCountdownTask implements Runnable {

    /** Back-reference to the parent PageLogin instance */
    final PageLogin login;

    LoginCodeCountdownTask(PageLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        login.countdownSeconds--;
        if (login.countdownSeconds != 0) {
            // Re-posts itself only while the count is nonzero; reaching 0 ends the chain with no
            // further post.
            login.countdownHandler.postDelayed(login.countdownTask, 1000);
            login.setTextView(
                    login.getVerifyCodeText,
                    login.getString(R.string.String_TxtWaitingPhoneRegisterCodeHint, login.countdownSeconds));
            login.getVerifyCodeText.setEnabled(false);
        } else {
            login.setTextView(
                    login.getVerifyCodeText,
                    login.getString(R.string.string_get_yanzm));
            login.getVerifyCodeText.setEnabled(true);
        }
    }
}
