/*
 * Receives recharge-flow broadcasts for NewRechageActivity and drives its UI. These cover order
 * submission, final results, per-type follow-ups after upload, UnionPay trade numbers and WeChat
 * success. Removing orderHandler message 1 cancels a queued message, and success paths schedule
 * messages 2 and 3 on that handler.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.UPPayInfo;

class RechargeResultReceiver extends BroadcastReceiver {
    final NewRechageActivity activity;

    RechargeResultReceiver(NewRechageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String intentAction = intent.getAction();
            if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS
                    .equals(intentAction)) {
                // Only message 1 is cancelled and the channel recorded. Progress and the
                // submitting flag wait for a final recharge broadcast.
                activity.orderHandler.removeMessages(1);
                activity.statusText = "yeepay";
            } else if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL
                    .equals(intentAction)) {
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.string_page_recharge_fail));
                activity.orderHandler.removeMessages(1);
                activity.setSubmitting(false);
            } else if (intentAction.equals(Events.NOTIFY_UI_RECHARGE_SUCCESS)) {
                activity.dismissLoadingProgress();
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                activity.getString(R.string.string_page_recharge_success));
                // Clearing these statics makes the next opening start with no preset type, using
                // the reset value -1, and empty serial, password and amount.
                NewRechageActivity.pendingRechargeTypeIndex = -1;
                NewRechageActivity.presetSerialNum = "";
                NewRechageActivity.presetPwd = "";
                NewRechageActivity.presetMoney = "";
                activity.setSubmitting(false);
                activity.finish();
            } else if (intentAction.equals(Events.NOTIFY_UI_RECHARGE_FAIL)) {
                activity.dismissLoadingProgress();
                // A missing error extra is null here, so the toast ends with the text null.
                String message = intent.getStringExtra("error");
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.string_page_recharge_fail)
                                + message);
                activity.setSubmitting(false);
            } else if (intentAction
                    .equals(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS)) {
                // type of the uploaded recharge order
                int type = intent.getIntExtra("type", -1);
                // An absent type gives -1 and does nothing. Type 1 keeps message 1 queued during
                // submission, types 2 and 5 cancel it first, and only type 2 dismisses progress.
                switch (type) {
                    case 1:
                        activity.sendSubmitRechargeOrder();
                        break;
                    case 2:
                        activity.orderHandler.removeMessages(1);
                        activity.dismissLoadingProgress();
                        activity.startAlipayPay();
                        break;
                    case 5:
                        activity.orderHandler.removeMessages(1);
                        activity.startWeixinPay();
                        break;
                    default:
                        break;
                }
            } else if (intentAction.equals(Events.ACTION_PAGE_OPENED)) {
                try {
                    // getCurrentFocus is null when nothing has focus. The catch swallows that
                    // exception too.
                    App.imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intentAction
                    .equals(Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO)) {
                // Progress is hidden in every branch. A missing info or an empty trade number ends
                // silently, and a non-200 code shows a toast.
                activity.dismissLoadingProgress();
                UPPayInfo info = (UPPayInfo) intent.getSerializableExtra("uppinfo");
                if (info != null) {
                    if (info.getResultCode() == 200) {
                        if (!StringUtil.isEmpty(info.getTn()))
                            activity.getUPPay(info.getTn());
                    } else {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_request_uppay_server));
                    }
                }
            } else if (intentAction.equals(Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS)) {
                // Same follow-up as an Alipay success: message 2 now, message 3 after 60,000 ms,
                // and a check request for orderNumber. statusText is not set here.
                activity.orderHandler.sendEmptyMessage(2);
                activity.orderHandler.sendEmptyMessageDelayed(3, 60 * 1000);
                Intent checkIntent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                checkIntent.putExtra("order", activity.orderNumber);
                activity.sendBroadcast(checkIntent);
            }
        }
    }
}
