/*
 * Dismiss-only click listener: the clicked view is ignored and the stored AlertDialogUtil dialog
 * is closed, leaving the NewFriendInfo owner unchanged.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissViewClickListenerF implements View.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    DismissViewClickListenerF(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
