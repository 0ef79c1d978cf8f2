package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Share popup of a mission: shares it to QQ zone (share type 12).
 */
class QzoneShareClickListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    QzoneShareClickListener(NewMissionDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.activity.pickedShareType = 12;
        this.activity.postShareTask(this.activity.pickedShareType);
    }
}
