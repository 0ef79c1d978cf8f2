package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The only button of the treasure box error dialog: leaves the box screen.
 */
class OkDialogListener implements DialogCallback {
    final OrgBoxActivity activity;

    OkDialogListener(OrgBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
