/*
 * Receives broadcasts for the hall screen and feeds them into the activity. A new leave-message is
 * added to the list only when the local database files its id under the "hall" type. A
 * sworn-details result ends the loading indicator, shows a centered toast for each known error
 * code, and otherwise opens the invite status screen if the activity was waiting on an invitation.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.friendliness.InviteSwornStatusActivity;

import net.dalrira.Intimate;
import net.dalrira.Message;

/**
 * Broadcast listener for hall notifications and states.
 * <p>
 * Updates UI for new messages and sworn results.
 * </p>
 */
class HallBroadcastReceiver extends BroadcastReceiver {
    final HallMsgActivity activity;

    HallBroadcastReceiver(HallMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read before the action is checked, so it is simply null for broadcasts that carry no
        // message.
        final Message hallMsg = (Message) intent.getSerializableExtra("msg");
        if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)) {

            if (hallMsg != null) {
                // The type comes from the database by message id, so messages stored under any
                // other type are ignored here.
                String messageType = App.dbUtil.getLeaveMessageTypeById(hallMsg.getMsgId());
                if ("hall".equals(messageType)) {
                    activity.addReceivedMessage(hallMsg);
                    App.setDatingTaskUnreadMsg("at", true);
                    return;
                }
            }

        } else if (action.equals(Events.NOTIFY_UI_SWORN_DETAILS_RESULT)) {

            // Dismissed before the error code is checked so the loading indicator clears on every
            // result, error or not.
            activity.dismissLoadingProgress();

            Bundle bundle = intent.getBundleExtra("data");

            Intimate intimate = (Intimate) bundle.getSerializable("intimate");

            // A missing intimate counts as code 0 and so falls to the default branch.
            final int errorCode = intimate != null ? NumberParseUtil.parseIntOrDefault(intimate.getErrorCode(), 0) : 0;

            switch (errorCode) {
                // 结拜邀请超时！
                case 898:
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_sworn_details_toast_sworn_timeout_invitation));
                    break;
                case 899:
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_sworn_details_toast_sworn_timeout_complete));
                    break;
                // 结拜关系不存在！
                case 101:
                    ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_sworn_not_exits));
                    break;
                case 102:
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_sworn_out_time_finish_has_cancel));
                    break;
                default:
                    // invitePending is cleared before starting the screen so a repeated result
                    // broadcast does not open it a second time.
                    if (activity.invitePending) {
                        activity.invitePending = false;
                        // The received intent is reused, so its own extras, including the original
                        // data bundle, go on to the status screen along with these two.
                        intent.putExtra("intimateId", intimate.getId()); // 把这个参数传给status界面
                        intent.putExtra("isInvited", true);
                        intent.setClass(activity, InviteSwornStatusActivity.class);
                        activity.startMyActivity(intent);
                    }
                    break;
            }

        }

    }
}
