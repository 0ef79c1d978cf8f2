/*
 * Does the same as ConfirmJoinClickListener, but as a dialog callback, so no dialog is dismissed
 * here.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class ConfirmProcessCallback implements DialogCallback {
    final OrganizationActivity activity;

    ConfirmProcessCallback(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Finishes any running task first so that processTask refers only to the newly started
        // one.
        if (activity.processTask != null) {
            activity.processTask.finish();
        }
        activity.processTask = activity.new ProcessTask();
        activity.processTask.execute("");
        activity.requestExitOrg();
    }
}
