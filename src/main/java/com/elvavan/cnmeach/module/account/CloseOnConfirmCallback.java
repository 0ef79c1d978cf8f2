/*
 * Dialog callback for the phone password recovery screen. On confirm it closes the activity only
 * when built with shouldFinish true. Otherwise confirming does nothing.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class CloseOnConfirmCallback implements DialogCallback {
    final boolean shouldFinish;
	final FindPhonePasswordActivity activity;

    CloseOnConfirmCallback(FindPhonePasswordActivity activity, boolean shouldFinish) {
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void onConfirm() {
        if (this.shouldFinish)
            this.activity.finish();
    }
}
