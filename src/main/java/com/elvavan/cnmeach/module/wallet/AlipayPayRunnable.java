/*
 * Runs the Alipay pay call for one order string and posts the raw result string as message 1 to
 * the activity's payResultHandler.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final NewRechageActivity activity;
    final String orderInfo;

    AlipayPayRunnable(NewRechageActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // PayTask.pay blocks until the Alipay flow returns, so run() must execute on a worker
        // thread, not the main thread.
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payResultHandler.sendMessage(msg);
    }
}
