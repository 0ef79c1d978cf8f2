/*
 * Confirm action for an alert dialog in OrgBoxActivity: it dismisses the dialog through its
 * creator, then shows boxDialog and hides luckyDialog and congratuDialog, which puts the screen
 * back to the box view.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DialogConfirmCallback implements DialogCallback {
    final OrgBoxActivity activity;
    final AlertDialogCreator creator;

    DialogConfirmCallback(OrgBoxActivity organizationBoxActivity,
                          AlertDialogCreator creator) {
        this.activity = organizationBoxActivity;
        this.creator = creator;
    }

    @Override
    public void onConfirm() {
        creator.dismissDialog();

        activity.showView(activity.boxDialog);
        activity.goneView(activity.luckyDialog);
        activity.goneView(activity.congratuDialog);
    }
}
