/*
 * Maps message codes to loading-dialog changes. Codes 0 and 2 show progress, and codes 1 and 3
 * hide it, toast a server timeout and allow submitting again. Other codes are ignored.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class GoogleTimeoutHandler extends Handler {
    final NewRechargeGoogleActivity activity;

    GoogleTimeoutHandler(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.showLoadingProgress();
                break;
            // A queued 1 acts only if nobody removes it before it is due, which is how a timely
            // reply cancels the timeout.
            case 1:
                activity.dismissLoadingProgress();
                // The text is read through App.ctx rather than the activity.
                ToastUtil2.getInstance().showCenterToast(App.ctx.getResources().getString(R.string.string_connection_server_timeout));
                activity.setSubmitting(false);
                break;
            case 2: {
                activity.showLoadingProgress();
                break;
            }
            case 3: {
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(App.ctx.getResources().getString(R.string.string_connection_server_timeout));
                activity.setSubmitting(false);
                break;
            }
            default:
                break;
        }
    }
}
