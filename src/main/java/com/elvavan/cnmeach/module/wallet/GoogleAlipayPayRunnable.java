package com.elvavan.cnmeach.module.wallet;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the blocking Alipay pay call and posts its result as message 1 on payResultHandler.
 */
class GoogleAlipayPayRunnable implements Runnable {
    final NewRechargeGoogleActivity activity;
    final String orderInfo;

    GoogleAlipayPayRunnable(NewRechargeGoogleActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // Blocks until Alipay returns, so this must not run on the main thread.
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payResultHandler.sendMessage(msg);
    }
}
