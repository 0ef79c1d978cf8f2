/*
 * Runs on the handler that receives the purchase messages. Loading progress is dismissed for every
 * message. arg1 0 adds the bought package's people count to subscribedTips, reports the price
 * through onResult and broadcasts a request for the subscription package list. arg1 1 shows the
 * no-money dialog.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.ConsumePackage;

class BuyPrivilegeResultHandler extends Handler {
    final SettingSubscribeNoticeActivity activity;

    BuyPrivilegeResultHandler(SettingSubscribeNoticeActivity settingSubscribeNoticeActivity) {
        this.activity = settingSubscribeNoticeActivity;
    }

    public void handleMessage(Message msg) {
        this.activity.dismissLoadingProgress();
        if (msg.arg1 == 0) {
            ConsumePackage _package = (ConsumePackage) msg.obj;
            // An empty tips string takes the package value as it is. Otherwise both strings must
            // parse as integers: tips "7" plus people "5" becomes "12".
            if (this.activity.subscribedTips.equals("")) {
                this.activity.subscribedTips = _package.getPeople();
            } else {
                this.activity.subscribedTips = "" + (Integer.parseInt(this.activity.subscribedTips) + Integer.parseInt(_package.getPeople()));
            }
            this.activity.onResult(_package.getPrice());
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_SUBSCRIPTION_PACKAGE_LIST);
            this.activity.sendBroadcast(intent);
        } else if (msg.arg1 == 1) {
            this.activity.showNoMoneyDialog();
        }
    }
}
