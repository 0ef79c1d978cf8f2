/*
 * Platform dialog click listener that dismisses its AlertDialogUtil dialog first and only then
 * forwards the clicked position to the owner's showSubscribeDialog, so the list is closed before
 * the next dialog opens.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissAndRemoveClickListener implements DialogInterface.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    DismissAndRemoveClickListener(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismissDialog();
        // which is the index of the clicked item as given by DialogInterface.
        owner.showSubscribeDialog(which);
    }
}
