package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Share popup of a mission: shares it to phone contacts (share type 15).
 */
class ContactShareClickListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    ContactShareClickListener(NewMissionDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.activity.rewardCount = 15;
        this.activity.postShareTask(this.activity.rewardCount);
    }
}
