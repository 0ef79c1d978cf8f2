/*
 * Parses the payment result that arrives as message 1. It then either starts waiting for the
 * server to confirm the recharge or shows a status text. Message 2 only toasts a check result.
 */
package com.elvavan.cnmeach.module.wallet;

import alipay.Result;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class AlipayResultHandler2 extends Handler {
    final ChargeGoogleConfirmActivity activity;

    AlipayResultHandler2(ChargeGoogleConfirmActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the raw result string, in the form AlipayPayTask posts it.
                Result result = new Result((String) msg.obj);
                String resultStatus = result.resultStatus;

                // Only the status "9000" starts the server check. Any other status, including a
                // null one, is turned into text by the activity.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Shows the loading state at once and queues message 3 for 60000 ms later. It
                    // then broadcasts a status check for the static orderNumber.
                    activity.timeoutHandler.sendEmptyMessage(2);
                    activity.timeoutHandler.sendEmptyMessageDelayed(3, 60000L);

                    Intent checkIntent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                    checkIntent.putExtra("order", ChargeGoogleConfirmActivity.orderNumber);
                    activity.sendBroadcast(checkIntent);
                } else {
                    String statusMsg = activity.getAlipayStatusMessage(resultStatus);
                    ToastUtil2.getInstance().showCenterToast(statusMsg);
                }
                break;
            }
            case 2: {
                ToastUtil2.getInstance().showCenterToast("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
