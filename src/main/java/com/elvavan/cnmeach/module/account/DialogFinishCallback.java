package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * DialogCallback implementation that optionally finishes the activity.
 */
class DialogFinishCallback implements DialogCallback {

    /** Back-reference to the enclosing PageLogin instance */
    final PageLogin login;

    /** If true, call login.finish() when the callback fires */
    final boolean finishOnDismiss;

    /**
     * When finishOnDismiss is false, dismissing the dialog leaves the activity open.
     */
    DialogFinishCallback(PageLogin login, boolean finishOnDismiss) {
        this.login = login;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onConfirm() {
        if (this.finishOnDismiss) {
            this.login.finish();
        }
    }
}
