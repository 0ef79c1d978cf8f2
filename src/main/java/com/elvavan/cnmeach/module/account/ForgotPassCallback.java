/*
 * Receives the result of the forgot-password HTTP request. Success and error both post a message
 * with arg1 1 to the activity's handler two seconds later, carrying whether the account was found.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Bundle;
import android.os.Message;

import net.dalrira.HttpResultWrap;
import net.calnovan.HttpDataAsynHelper;

class ForgotPassCallback implements HttpDataAsynHelper.ResultCallback {

    final ForgotPassActivity activity;

    ForgotPassCallback(ForgotPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HttpResultWrap obj) {
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // If the bundle has no isfind entry it reads as false, the same as not found.
        boolean sucess = bundle.getBoolean("isfind");
        Message msg = this.activity.handler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = sucess;
        this.activity.handler.sendMessageDelayed(msg, 2000L);
    }

    @Override
    public void onError(Exception e) {
        // Any error is reported the same way as an account that was not found.
        Message msg = this.activity.handler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = false;
        this.activity.handler.sendMessageDelayed(msg, 2000L);
    }
}
