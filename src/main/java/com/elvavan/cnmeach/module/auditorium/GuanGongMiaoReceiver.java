/*
 * Receives server result broadcasts for a GuanGongMiaoActivity and turns each one into UI effects
 * on it. Every broadcast first dismisses the loading indicator. The action then selects one
 * branch, which reads an Intimate from the "data" bundle extra and switches on its error code.
 * Success updates the activity in a way that depends on the branch: handler message 1 or 2,
 * rebuilt views, or finishing. Failure codes show centred toasts, and timeout codes also call
 * timeOutManage. Only the details-result branch copies fields into activity state before checking
 * the code, and the rank-result branch reads and resets flags held statically on App.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.Intimate;

class GuanGongMiaoReceiver extends BroadcastReceiver {
    final GuanGongMiaoActivity activity;

    GuanGongMiaoReceiver(GuanGongMiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Placed before the action test, so even broadcasts that match no branch here end the
        // progress indicator.
        activity.dismissLoadingProgress();
        // Result of the jinlanpu request. Success hands the follow-up to the activity's handler as
        // message 1, and code 102 shows the no-money text.
        if (Events.NOTIFY_UI_GET_JINLANPU.equals(action)) {
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");
            // parseIntOrDefault is given 0, so an error code it cannot parse takes the success
            // path; codes without a case do nothing.
            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    Message msg = new Message();
                    msg.what = 1;
                    activity.handler.sendMessage(msg);
                    // The success toast shows at once, while the message 1 work runs when the
                    // handler processes it.
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_get_jinlanpu_success));
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_money));
                    break;
                // 898 and 899 are handled alike in all six branches: a toast naming which timeout
                // happened, followed by timeOutManage.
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
            // These fields are assigned before the error code is checked, so a failing response
            // still overwrites intimate, swornName, swornId, state and fellowList.
            activity.intimate = (Intimate) data.getSerializable("intimate");
            activity.swornName = activity.intimate.getName();
            activity.swornId = activity.intimate.getId();
            // A status that cannot be parsed becomes state 0, which is the value showStateLayout
            // then receives on success.
            activity.state = NumberParseUtil.parseIntOrDefault(activity.intimate.getStatus(), 0);
            activity.fellowList = activity.intimate.getFellows();

            switch (NumberParseUtil.parseIntOrDefault(activity.intimate.getErrorCode(), 0)) {
                case 0:
                    // initViews runs first, then the avatars and the state layout are shown from
                    // the values copied just above.
                    activity.initViews();
                    activity.showFellowAvatars(activity.fellowList);
                    activity.showStateLayout(activity.state);
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    // In this branch 102 counts as a timeout and also calls timeOutManage, unlike
                    // 102 in the jinlanpu branch, which only shows a toast.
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
                default:
                    break;
            }

        } else if (Events.NOTIFY_UI_SWORN_DESTROY.equals(action)) {
            // The destroy action reads no extras. It only sets isLoaded, which the edit path of
            // the rank branch clears again.
            activity.isLoaded = true;
        } else if (Events.NOTIFY_UI_GET_SWORN_COMPLETE.equals(action)) {
            // Uses the same codes and texts as SwornZoneReceiver's completion branch, except on
            // success.
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");

            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    // Completion success finishes the activity without showing a toast.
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
                    // 101 and 103 are the failures in this branch that skip timeOutManage.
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
        } else if (action.equals(Events.NOTIFY_UI_SET_OR_MODIFY_SWORN_NAME)) {
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");

            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    // A successful name change only re-runs initViews; the intimate and the fields
                    // copied from it are not refreshed here.
                    activity.initViews();
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_name_toast_no_jinlanpu));
                    break;
                case 103:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_name_toast_no_use));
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
        } else if (Events.NOTIFY_UI_SWORN_STYLE_RESULT.equals(action)) {
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");

            // Same codes and texts as GuanGongMiaoDetailsReceiver for this action, but success
            // finishes this activity instead of posting a handler message.
            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    activity.finish();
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
        } else if (Events.NOTIFY_UI_SET_SWORN_RANK_RESULT.equals(action)) {
            // Rank-setting result; only its success path depends on how the activity was opened.
            Bundle data = intent.getBundleExtra("data");
            Intimate intimate = (Intimate) data.getSerializable("intimate");
            switch (NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0)) {
                case 0:
                    // SwornDetailsHandler sets App.isFromNoAgainSworn before opening this activity
                    // for editing, and GuanGongMiaoConfirmListener clears it. While the flag is
                    // false, success continues the normal flow through handler message 2.
                    if (!App.isFromNoAgainSworn) {
                        Message msg = new Message();
                        msg.what = 2;
                        activity.handler.sendMessage(msg);
                    } else {//金兰详情再次修改过来的
                        // In the edit flow, isLoaded and both App flags are cleared before
                        // finishing, so a later visit without the edit handler's setup takes the
                        // normal path.
                        activity.isLoaded = false;
                        App.isSwornNameAndRankEdit = false;
                        App.isFromNoAgainSworn = false;

                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_edit_success));
                        activity.finish();
                    }
                    break;
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_jinlanpu_toast_no_worn));
                    break;
                case 102:
                    // Here 102 means a missing sworn name. The same code means something different
                    // in each action, so codes must be read per branch.
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_name_toast_no_sworn_name));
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
        }
    }
}
