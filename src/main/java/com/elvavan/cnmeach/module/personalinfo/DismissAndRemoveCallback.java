/*
 * Item-click listener for an AlertDialogCreator list dialog: it closes the dialog, then passes the
 * clicked index i unchanged to the owner's showSubscribeDialog, which picks the follow-up from it.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class DismissAndRemoveCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener {
    final NewFriendInfo owner;
    final AlertDialogCreator dialogCreator;

    DismissAndRemoveCallback(NewFriendInfo owner, AlertDialogCreator dialogCreator) {
        this.owner = owner;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onItemClick(int i) {
        dialogCreator.dismissDialog();
        owner.showSubscribeDialog(i);
    }
}
