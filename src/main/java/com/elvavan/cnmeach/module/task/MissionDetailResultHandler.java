package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Results for the mission details: 0 new details arrived, 1 loading failed, 2 a Weibo share
 * went through and the task state may have changed.
 */
class MissionDetailResultHandler extends Handler {
    final NewMissionDetailActivity activity;

    MissionDetailResultHandler(NewMissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingProgress();
        switch (msg.what) {
            case 0:
                activity.refreshDetail();
                break;
            case 1:
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_connection_server_timeout));
                break;
            case 2:
                activity.updateStatusButton();
                break;
            default:
                break;
        }
    }
}
