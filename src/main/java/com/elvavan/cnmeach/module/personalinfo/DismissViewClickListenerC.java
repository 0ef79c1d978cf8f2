/*
 * Platform dialog button listener that dismisses its AlertDialogUtil dialog on any button press;
 * the which index is ignored, so every button it serves behaves the same.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissViewClickListenerC implements DialogInterface.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    DismissViewClickListenerC(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismissDialog();
    }
}
