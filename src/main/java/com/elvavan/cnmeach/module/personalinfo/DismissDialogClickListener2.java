/*
 * Dialog button listener that, for any button, only dismisses the AlertDialogUtil dialog it was
 * given, leaving the NewFriendInfo owner's state unchanged.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    DismissDialogClickListener2(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismissDialog();
    }
}
