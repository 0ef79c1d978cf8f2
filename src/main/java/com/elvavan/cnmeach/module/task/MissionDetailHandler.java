/*
 * Receives the outcome of a screenshot save on the mission detail screen. Every message first
 * clears the activity's requesting flag and hides its loading progress. Then what 1 shares using
 * the "type" int from the data bundle, and what 2 shows a save-failure toast.
 */
package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class MissionDetailHandler extends Handler {
    final NewMissionDetailActivity activity;

    MissionDetailHandler(NewMissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.isRequesting = false;
        this.activity.dismissLoadingProgress();
        switch(msg.what) {
            case 1: {
                int type = msg.getData().getInt("type");
                this.activity.shareMission(type);
                break;
            }
            case 2:
                ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_save_fail));
                break;
            default:
                break;
        }
    }
}
