/*
 * Handles the outcome of an Alipay payment on the thread that owns this Handler. Message 1 carries
 * the raw result string, from which resultStatus is read: success starts the order-status
 * follow-up, and any other status becomes a toast. Message 2 only shows a check-result toast.
 */
package com.elvavan.cnmeach.module.wallet;

import alipay.Result;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class AlipayResultHandler extends Handler {
    final NewRechageActivity activity;

    AlipayResultHandler(NewRechageActivity activity) {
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

                    // Message 2 is sent now and message 3 after 60 * 1000 = 60,000 ms, so the
                    // delayed one fires a minute later unless something removes it first.
                    activity.orderHandler.sendEmptyMessage(2);
                    activity.orderHandler.sendEmptyMessageDelayed(3, 60 * 1000);
                    Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                    intent.putExtra("order", activity.orderNumber);
                    activity.sendBroadcast(intent);
                    activity.statusText = "alipay";

                } else {

                    // Any status other than the success code, null included, is turned into
                    // readable text by the activity before the toast is shown.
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
