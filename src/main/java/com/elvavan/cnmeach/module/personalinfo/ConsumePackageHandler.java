/*
 * Receives a package on the main thread. It logs a purchase event with the package id and, when
 * sending data is enabled, opens the activity's buy-confirmation dialog.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.dalrira.ConsumePackage;

class ConsumePackageHandler extends Handler {
    final SettingSubscribeNoticeActivity activity;

    ConsumePackageHandler(SettingSubscribeNoticeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Only message code 1 is handled. Its obj must be a ConsumePackage, or the cast throws,
        // and a null package is ignored.
        if (msg.what != 1)
            return;
        ConsumePackage consumePackage = (ConsumePackage) msg.obj;
        if (consumePackage == null)
            return;
        UmengUtils.logEvent(this.activity, "BUY_SUBSCRIBE_PRIVILEGE", new String[]{"产品ID"}, new String[]{consumePackage.getId()});
        // The event is logged even when sending is disabled. In that case neither the progress
        // indicator nor the dialog appears.
        if (!App.isSendDataEnable())
            return;
        this.activity.showLoadingProgress();
        this.activity.showBuyConfirmDialog(consumePackage);
    }
}
