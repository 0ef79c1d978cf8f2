/*
 * Turns numbered messages into loading-indicator changes on the confirm activity. Codes 0 and 2
 * show the indicator. Codes 1 and 3 hide it, show the server-timeout toast and clear
 * isUserCancelled.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class ChargeConfirmHandler extends Handler {
    final ChargeGoogleConfirmActivity activity;

    ChargeConfirmHandler(ChargeGoogleConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 0:
                activity.showLoadingProgress();
                break;

            case 1:
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(App.ctx.getResources().getString(R.string.string_connection_server_timeout));
                // Resets isUserCancelled, as ChargeConfirmReceiver also does after a failed or
                // finished recharge step.
                activity.isUserCancelled = false;
                break;

            case 2:
                activity.showLoadingProgress();
                break;

            case 3:
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(App.ctx.getResources().getString(R.string.string_connection_server_timeout));
                activity.isUserCancelled = false;
                break;
        }
    }
}
