/*
 * Reacts to an Alipay result on the Google recharge screen. For message 1, a success status
 * triggers the recharge-status check and records the channel in statusText, while a failure shows
 * the mapped status text. Message 2 shows a toast with the check result, and other codes are
 * ignored.
 */
package com.elvavan.cnmeach.module.wallet;

import alipay.Result;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class GoogleAlipayResultHandler extends Handler {
    final NewRechargeGoogleActivity activity;

    GoogleAlipayResultHandler(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Result resultObj = new Result((String) message.obj);
                String resultStatus = resultObj.resultStatus;

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {

                    // This starts the progress step now and queues message 3 for one minute later
                    // (60 * 1000 ms); removing code 3 before then cancels it.
                    activity.orderHandler.sendEmptyMessage(2);
                    activity.orderHandler.sendEmptyMessageDelayed(3, 60 * 1000);

                    // Asks for a status check of the current order, sent as the order extra. It
                    // must come after orderNumber is set for this payment.
                    Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                    intent.putExtra("order", activity.orderNumber);
                    activity.sendBroadcast(intent);
                    activity.statusText = "alipay";

                } else {

                    // A null or unknown status also lands here.
                    String statusMessage = activity.getAlipayStatusMessage(resultStatus);
                    ToastUtil2.getInstance().showCenterToast(statusMessage);
                }
                break;
            case 2: {
                ToastUtil2.getInstance().showCenterToast("检查结果为：" + message.obj);
                break;
            }
            default:
                break;
        }
    }
}
