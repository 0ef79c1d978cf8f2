/*
 * Handles the delayed result posted by ForgotPassCallback. For messages with arg1 1 it hides
 * progress, shows the tip for the outcome and closes the activity only on success.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Handler;
import android.os.Message;

class ForgotPassHandler extends Handler {
    final ForgotPassActivity activity;

    ForgotPassHandler(ForgotPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.arg1 == 1) {
            // obj must be a Boolean, because the cast and unboxing throw for anything else.
            final boolean success = (Boolean) message.obj;
            this.activity.dismissLoadingProgress();
            this.activity.showTip(success);
            if (success) {
                this.activity.finish();
            }
        }
    }
}
