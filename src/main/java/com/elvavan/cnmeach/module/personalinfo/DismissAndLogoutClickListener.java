/*
 * Dialog button listener for an AlertDialogUtil dialog: whatever button it is attached to, it
 * dismisses the dialog and then calls the owner's requestAddBlackList, ignoring the which
 * argument.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissAndLogoutClickListener implements DialogInterface.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    DismissAndLogoutClickListener(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismissDialog();
        owner.requestAddBlackList();
    }
}
