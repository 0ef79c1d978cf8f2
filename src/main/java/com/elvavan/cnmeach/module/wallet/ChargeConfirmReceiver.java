/*
 * Reacts to recharge broadcasts for the confirm activity. It withdraws the pending message 1 on
 * timeoutHandler as order submission or info upload reports back, and starts the Alipay, Weixin or
 * UPPay route the upload calls for. A Weixin pay success starts the same 60000 ms status check as
 * the Alipay path. Final results hide the loading indicator, show a toast and reset
 * isUserCancelled, and a success also closes the activity.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.UPPayInfo;

class ChargeConfirmReceiver extends BroadcastReceiver {
    final ChargeGoogleConfirmActivity activity;

    ChargeConfirmReceiver(ChargeGoogleConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS.equals(action)) {
                // Submission succeeded, so only the pending message 1 is withdrawn. The loading
                // indicator stays up for the next step.
                activity.timeoutHandler.removeMessages(1);
            } else if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL.equals(action)) {
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_page_recharge_fail));
                activity.timeoutHandler.removeMessages(1);
                activity.isUserCancelled = false;
            } else if (action.equals(Events.NOTIFY_UI_RECHARGE_SUCCESS)) {
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_page_recharge_success));
                activity.isUserCancelled = false;
                activity.finish();
            } else if (action.equals(Events.NOTIFY_UI_RECHARGE_FAIL)) {
                activity.dismissLoadingProgress();
                String error = intent.getStringExtra("error");

                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_page_recharge_fail) + error);
                activity.isUserCancelled = false;
            } else if (action.equals(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS)) {
                // The type extra picks the payment route. It is -1 when missing, which, like any
                // unlisted value, does nothing.
                int type = intent.getIntExtra("type", -1);

                switch (type) {
                    case 2:
                        activity.timeoutHandler.removeMessages(1);
                        activity.dismissLoadingProgress();
                        // For type 2 the indicator is hidden before the Alipay payment starts.
                        activity.startAlipayPay();
                        break;
                    case 5:
                        activity.timeoutHandler.removeMessages(1);
                        // For type 5 the loading indicator is left showing.
                        activity.doWeixinPay();
                        break;
                    case 7:
                        activity.timeoutHandler.removeMessages(1);
                        activity.dismissLoadingProgress();
                        break;
                }
            } else if (action.equals(Events.ACTION_PAGE_OPENED)) {
                try {
                    // getCurrentFocus can return null when no view has focus; the catch takes
                    // whatever is thrown.
                    App.imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equals(Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO)) {
                activity.dismissLoadingProgress();
                UPPayInfo info = (UPPayInfo) intent.getSerializableExtra("uppinfo");
                if (info != null) {
                    // Only result code 200 with a non-empty tn starts UPPay. A 200 with an empty
                    // tn does nothing, other codes toast, and a missing info object is ignored.
                    if (info.getResultCode() == 200) {
                        if (!StringUtil.isEmpty(info.getTn()))
                            activity.getUPPay(info.getTn());
                    } else {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_request_uppay_server));
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS)) {

                // Shows loading, queues message 3 after 60000 ms and broadcasts a status check for
                // the static orderNumber.
                activity.timeoutHandler.sendEmptyMessage(2);
                activity.timeoutHandler.sendEmptyMessageDelayed(3, 60000L);

                Intent checkIntent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                checkIntent.putExtra("order", ChargeGoogleConfirmActivity.orderNumber);
                activity.sendBroadcast(checkIntent);
            }
        }
    }
}
