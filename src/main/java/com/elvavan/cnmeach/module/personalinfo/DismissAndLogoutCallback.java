/*
 * Dialog confirm callback that closes its AlertDialogCreator dialog before calling the owner's
 * requestAddBlackList, so the prompt is gone by the time the request is made.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class DismissAndLogoutCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;
    final AlertDialogCreator dialogCreator;

    DismissAndLogoutCallback(NewFriendInfo owner, AlertDialogCreator dialogCreator) {
        this.owner = owner;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        dialogCreator.dismissDialog();
        owner.requestAddBlackList();
    }
}
