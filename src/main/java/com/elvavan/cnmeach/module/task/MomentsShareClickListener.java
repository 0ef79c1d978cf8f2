package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Share popup of a mission: shares it to WeChat Moments (share type 13).
 */
class MomentsShareClickListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    MomentsShareClickListener(NewMissionDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.activity.pickedShareType = 13;
        this.activity.postShareTask(this.activity.pickedShareType);
    }
}
