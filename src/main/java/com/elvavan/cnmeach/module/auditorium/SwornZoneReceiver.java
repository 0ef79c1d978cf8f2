/*
 * Updates a SwornZoneActivity from two server results. Each broadcast first hides the loading
 * indicator. The completion result either toasts success and finishes the activity or reports the
 * failure. The details result stores the Intimate and its fellows on the activity and, on success,
 * rebinds the content and sworn icons. Timeout codes 898 and 899, and also code 102, call
 * timeOutManage.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Intimate;

class SwornZoneReceiver extends BroadcastReceiver {
    final SwornZoneActivity activity;

    SwornZoneReceiver(SwornZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        activity.dismissLoadingProgress();
        if (Events.NOTIFY_UI_GET_SWORN_COMPLETE.equals(action)) {
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");

            // A code that parseIntOrDefault cannot parse becomes 0 and takes the success path.
            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    // Success toasts before finishing, unlike GuanGongMiaoReceiver's completion
                    // branch, which finishes silently.
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_is_complete));
                    activity.finish();
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_sworn_timeout));
                    activity.timeOutManage();
                    break;
                case 103:
                    // Code 103 only toasts; unlike 102, it does not call timeOutManage.
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_not_again));
                    break;
                case 898:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
                    activity.timeOutManage();
                    break;
                case 899:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_complete));
                    activity.timeOutManage();
                    break;
                default:
                    break;
            }

        } else if (Events.NOTIFY_UI_SWORN_DETAILS_RESULT.equals(action)) {
            Bundle data = intent.getBundleExtra("data");
            // The intimate and fellows are stored before the code is checked, so a failed response
            // still replaces the activity's earlier values.
            activity.intimate = (Intimate) data.getSerializable("intimate");
            activity.fellows = activity.intimate.getFellows();

            switch (NumberParseUtil.parseIntOrDefault(activity.intimate.getErrorCode(), 0)) {
                case 0:
                    // Both calls run only for code 0, after the fields above have been set.
                    activity.bindContentViews();
                    activity.updateSwornIcons();
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_sworn_timeout));
                    activity.timeOutManage();
                    break;
                case 898:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
                    activity.timeOutManage();
                    break;
                case 899:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_timeout_complete));
                    activity.timeOutManage();
                    break;
                // Unknown codes leave the stored fields replaced but the views unchanged.
                default:
            }

        }
    }
}
