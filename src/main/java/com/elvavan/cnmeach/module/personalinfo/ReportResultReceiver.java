/*
 * Shows a short toast with the outcome of a user report: the success action gives the success
 * text, and every other non-empty action gives the failure text.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

class ReportResultReceiver extends BroadcastReceiver {
    final FriendInfo friendInfo;

    ReportResultReceiver(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    /**
     * 接收信息
     */
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Guards the equals call below, which would throw on a null action.
            if (StringUtil.isEmpty(action))
                return;
            if (action.equals(Events.NOTIFY_UI_REPORT_USER_SUCCESS)) {
                Toast.makeText(friendInfo,
                        friendInfo.getString(R.string.string_friend_info_report_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(friendInfo,
                        friendInfo.getString(R.string.string_friend_info_report_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
