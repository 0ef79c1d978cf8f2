package com.elvavan.cnmeach.module.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Task home messages: 1 and 2 show the current-task or growth-task page, 3 and 5 draw the task
 * menu or the growth list once loaded, 4 and 6 report a failed load.
 */
class TaskPageHandler extends Handler {
    final NewTaskActivity activity;

    TaskPageHandler(NewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.currentLayout.setVisibility(View.VISIBLE);
                activity.chengzhangLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.currentLayout.setVisibility(View.GONE);
                activity.chengzhangLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.dismissLoadingProgress();
                activity.buildTaskMenu();
                break;
            case 5:
                activity.dismissLoadingProgress();
                activity.fillMissionTable();
                break;
            case 4:
            case 6:
                activity.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_connection_server_timeout));
                break;
            default:
                break;
        }
    }
}
