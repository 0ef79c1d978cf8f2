/*
 * Tapping the attached view sends the owner to the VIP page through VipNavigator and afterwards
 * closes the AlertDialogUtil dialog, so navigation starts before the dialog goes away.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.VipNavigator;

class ClearDataDismissClickListenerAlt implements View.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    ClearDataDismissClickListenerAlt(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        VipNavigator.openVipPage(owner);
        dialog.dismissDialog();
    }
}
