/*
 * Passes the result of an asynchronous privilege purchase to the handler of
 * SettingSubscribeNoticeActivity as a Message. Both callbacks only post messages, and the UI work
 * happens in the handler. A 200 result carries the bought ConsumePackage in obj. Any other code
 * sends arg1 1 with no obj.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Bundle;
import android.os.Message;

import net.dalrira.BuyPrivilegeResult;
import net.dalrira.ConsumePackage;
import net.dalrira.HttpResultWrap;
import net.calnovan.HttpDataAsynHelper;

class BuyPrivilegeCallback implements HttpDataAsynHelper.ResultCallback {
    final SettingSubscribeNoticeActivity activity;

    BuyPrivilegeCallback(SettingSubscribeNoticeActivity settingSubscribeNoticeActivity) {
        this.activity = settingSubscribeNoticeActivity;
    }

    // arg1: 0 = bought, 1 = refused by the server, 2 = request failed
    @Override
    public void onResult(HttpResultWrap result) {
        Message _msg = this.activity.handler.obtainMessage();
        // The cast runs before the code check, so every result passed to onResult must be a
        // BuyPrivilegeResult, whatever its code.
        BuyPrivilegeResult privileges = (BuyPrivilegeResult) result;
        if (result.getResultCode() == 200) {
            ConsumePackage _package = privileges.getPackage();
            _msg.arg1 = 0;
            _msg.obj = _package;
            this.activity.handler.sendMessage(_msg);
            return;
        }
        _msg.arg1 = 1;
        this.activity.handler.sendMessage(_msg);
    }

    @Override
    public void onSuccess(Bundle success) {
    }

    @Override
    public void onError(Exception e) {
        // An exception ends in arg1 2 with no package, and the handler only dismisses its progress
        // for that value.
        Message _msg = this.activity.handler.obtainMessage();
        _msg.arg1 = 2;
        this.activity.handler.sendMessage(_msg);
    }
}
