/*
 * Dialog confirm callback that opens the VIP page from the owner screen and then dismisses the
 * AlertDialogCreator dialog it was built with, so confirming both navigates and closes the prompt.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.VipNavigator;

class ClearDataDismissCallback implements com.elvavan.cnmeach.common.dialog.listener.DialogCallback {
    final NewFriendInfo owner;
    final AlertDialogCreator dialogCreator;

    ClearDataDismissCallback(NewFriendInfo owner, AlertDialogCreator dialogCreator) {
        this.owner = owner;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        VipNavigator.openVipPage(owner);
        dialogCreator.dismissDialog();
    }
}
