package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Share popup of a mission: shares it to Weibo friends (share type 16).
 */
class WeiboFriendShareClickListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    WeiboFriendShareClickListener(NewMissionDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.activity.rewardCount = 16;
        this.activity.postShareTask(this.activity.rewardCount);
    }
}
