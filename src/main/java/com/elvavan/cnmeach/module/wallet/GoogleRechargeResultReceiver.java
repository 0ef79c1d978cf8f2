/*
 * Turns recharge broadcasts into steps on the Google recharge screen. Actions are tested in a
 * fixed if-else order and only the first match runs. Outcomes include hiding progress, toasts,
 * clearing the static presets, finishing the activity, and starting Alipay, WeChat or UnionPay
 * follow-ups.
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

/**
 * Same routing as the non-Google receiver, acting on NewRechargeGoogleActivity's orderHandler and
 * paying flag.
 */
class GoogleRechargeResultReceiver extends BroadcastReceiver {
    final NewRechargeGoogleActivity activity;

    GoogleRechargeResultReceiver(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String intentAction = intent.getAction();
            if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS
                    .equals(intentAction)) {
                // An accepted order cancels queued message 1 and records the channel. Progress
                // stays up and submitting stays on until a recharge success or failure broadcast
                // arrives.
                activity.orderHandler.removeMessages(1);
                activity.statusText = "yeepay";
            } else if (Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL
                    .equals(intentAction)) {
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.string_page_recharge_fail));
                activity.orderHandler.removeMessages(1);
                // Lets the form be submitted again after a rejected order.
                activity.setSubmitting(false);
            } else if (intentAction.equals(Events.NOTIFY_UI_RECHARGE_SUCCESS)) {
                activity.dismissLoadingProgress();
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                activity.getString(R.string.string_page_recharge_success));
                // Resets the statics so the next opening starts with no preselected type and empty
                // serial, password and amount. The reset value for the type is -1.
                NewRechargeGoogleActivity.pendingRechargeTypeIndex = -1;
                NewRechargeGoogleActivity.presetSerialNum = "";
                NewRechargeGoogleActivity.presetPwd = "";
                NewRechargeGoogleActivity.presetMoney = "";
                activity.setSubmitting(false);
                activity.finish();
            } else if (intentAction.equals(Events.NOTIFY_UI_RECHARGE_FAIL)) {
                activity.dismissLoadingProgress();
                // With no error extra this is null, and the toast then ends with the text null.
                String message = intent.getStringExtra("error");
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.string_page_recharge_fail)
                                + message);
                activity.setSubmitting(false);
            } else if (intentAction
                    .equals(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS)) {
                // type of the uploaded recharge order
                int type = intent.getIntExtra("type", -1);
                // A missing extra gives -1, which hits default and does nothing. Case 1 leaves
                // message 1 queued while the order is submitted. Cases 2 and 5 remove it before
                // handing off, and only case 2 also dismisses progress.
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
            } else if (intentAction
                    .equals(Events.ACTION_PAGE_OPENED)) {
                // getCurrentFocus returns null when no view has focus. The catch absorbs that
                // exception like any other, so the receiver carries on.
                try {
                    App.imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intentAction
                    .equals(Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO)) {
                // Progress is hidden first, so a null extra, a 200 result with an empty trade
                // number, and a non-200 result all end with it gone. Only the non-200 case shows a
                // toast.
                activity.dismissLoadingProgress();
                UPPayInfo info = (UPPayInfo) intent.getSerializableExtra("uppinfo");
                if (info != null) {
                    // UnionPay starts only when the code is 200 and tn is non-empty.
                    if (info.getResultCode() == 200) {
                        if (!StringUtil.isEmpty(info.getTn()))
                            activity.getUPPay(info.getTn());
                    } else {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_request_uppay_server));
                    }
                }
            } else if (intentAction.equals(Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS)) {
                // This matches the Alipay success follow-up: message 2 now, message 3 after 60,000
                // ms, and a check request for orderNumber. Here statusText is left unchanged.
                activity.orderHandler.sendEmptyMessage(2);
                activity.orderHandler.sendEmptyMessageDelayed(3, 60 * 1000);
                Intent checkIntent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                checkIntent.putExtra("order", activity.orderNumber);
                activity.sendBroadcast(checkIntent);
            }
        }
    }
}
