/*
 * Handles the recharge screen's loading messages. Codes 0 and 2 show the loading progress. Codes 1
 * and 3 hide it, show a server timeout toast read from App.ctx resources and call
 * setSubmitting(false) on the activity. Any other code is ignored.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class RechargeMessageHandler extends Handler {// 消息监听器
    final NewRechageActivity activity;

    RechargeMessageHandler(NewRechageActivity newRechageActivity) {
        this.activity = newRechageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each pair of codes behaves identically, so a sender may use either code of a pair.
        switch (msg.what) {
            case 0:
                activity.showLoadingProgress();
                break;
            case 1:
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(
                        App.ctx.getResources().getString(
                                R.string.string_connection_server_timeout));
                activity.setSubmitting(false);
                break;

            case 2:
                activity.showLoadingProgress();
                break;
            case 3:
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(
                        App.ctx.getResources().getString(
                                R.string.string_connection_server_timeout));
                activity.setSubmitting(false);
                break;
            default:
                break;
        }
    }
}
