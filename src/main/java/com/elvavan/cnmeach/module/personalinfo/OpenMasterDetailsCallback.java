/*
 * Dialog confirm callback that closes its dialog and then opens MasterAndApprenticeDetailsActivity
 * through the owner's startMyActivity, asking for the master view.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeDetailsActivity;

class OpenMasterDetailsCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;
    final AlertDialogCreator dialogCreator;

    OpenMasterDetailsCallback(NewFriendInfo owner, AlertDialogCreator dialogCreator) {
        this.owner = owner;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        dialogCreator.dismissDialog();
        Intent intent = new Intent(owner, MasterAndApprenticeDetailsActivity.class);
        // The extra's value is a constant of the target activity itself, so sender and receiver
        // share one definition of the master view type.
        intent.putExtra("view_type", MasterAndApprenticeDetailsActivity.VIEW_TYPE_MASTER);
        owner.startMyActivity(intent);
    }
}
