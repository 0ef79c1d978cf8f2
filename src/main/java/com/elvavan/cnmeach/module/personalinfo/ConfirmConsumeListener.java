/*
 * Confirms a package purchase from a dialog. It closes the dialog, shows loading progress and asks
 * the activity to buy the package by its id.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

import net.dalrira.ConsumePackage;

class ConfirmConsumeListener implements View.OnClickListener {
    final SettingSubscribeNoticeActivity activity;
    final ConsumePackage consumePackage;
    final AlertDialogUtil dialogUtil;

    ConfirmConsumeListener(SettingSubscribeNoticeActivity activity, AlertDialogUtil dialogUtil, ConsumePackage consumePackage) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.consumePackage = consumePackage;
    }

    public void onClick(View v) {
        // The dialog is dismissed before progress appears, so only the loading indicator stays on
        // screen during the purchase.
        this.dialogUtil.dismissDialog();
        this.activity.showLoadingProgress();
        this.activity.buyPackage(this.consumePackage.getId());
    }
}
