/*
 * Runs the Alipay SDK payment for one order string and hands the raw result string back to the
 * activity's checkHandler as message 1.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final ChargeGoogleConfirmActivity activity;
    final String orderInfo;

    AlipayPayTask(ChargeGoogleConfirmActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void run() {

        PayTask alipay = new PayTask(activity);
        // pay blocks until the payment flow returns, so the result can only be posted once it
        // finishes.
        String resultInfo = alipay.pay(orderInfo);


        Message msg = new Message();
        msg.what = 1;
        msg.obj = resultInfo;
        activity.checkHandler.sendMessage(msg);
    }
}
