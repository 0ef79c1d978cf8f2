/*
 * View click listener for an AlertDialogUtil dialog: a tap opens the VIP page from the
 * NewFriendInfo owner and then dismisses that dialog, in that order.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.VipNavigator;

class ClearDataDismissClickListener implements View.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    ClearDataDismissClickListener(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        VipNavigator.openVipPage(owner);
        dialog.dismissDialog();
    }
}
