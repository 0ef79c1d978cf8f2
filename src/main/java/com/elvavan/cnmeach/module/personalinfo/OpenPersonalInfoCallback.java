/*
 * Confirm callback that stops the owner's effects and clears its playback state before launching
 * PersonalInfo, then dismisses the dialog last.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class OpenPersonalInfoCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;
    final AlertDialogCreator dialogCreator;

    OpenPersonalInfoCallback(NewFriendInfo owner, AlertDialogCreator dialogCreator) {
        this.owner = owner;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner, PersonalInfo.class);
        // Both cleanup calls run before the launch, and the dialog closes only after
        // startMyActivity returns.
        owner.stopEffects();
        owner.clearPlaybackState();
        owner.startMyActivity(intent);
        dialogCreator.dismissDialog();
    }
}
