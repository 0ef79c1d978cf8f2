/*
 * Receives result broadcasts for a GuanGongMiaoDetailsActivity and turns the style result into UI
 * effects. Every broadcast it gets first hides the activity's loading indicator. Only for
 * NOTIFY_UI_SWORN_STYLE_RESULT does it read the Intimate from the "data" bundle extra and branch
 * on its error code. Code 0 posts message 6 to the activity's handler, the known failure codes
 * show a centred toast, and the two timeout codes also call timeOutManage.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Intimate;

class GuanGongMiaoDetailsReceiver extends BroadcastReceiver {
    final GuanGongMiaoDetailsActivity activity;

    GuanGongMiaoDetailsReceiver(GuanGongMiaoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Runs before the action check, so any broadcast delivered here ends the progress
        // indicator, even one this receiver otherwise ignores.
        activity.dismissLoadingProgress();
        if (Events.NOTIFY_UI_SWORN_STYLE_RESULT.equals(action)) {
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");
            // parseIntOrDefault is given 0 as its fallback, so an error code it cannot parse is
            // treated as success; codes with no case do nothing.
            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    Message msg = new Message();
                    msg.what = 6;
                    activity.handler.sendMessage(msg);
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_sworn_money_invalid));
                    break;
                case 103:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_details_toast_sworn_no_complete));
                    break;
                case 104:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_create_fail_805));
                    break;
                // 898 and 899 differ only in the toast text; both then call timeOutManage on the
                // activity.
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
        }
    }
}
