package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the popup, then posts the share task with the picked share type set to 11.
 */
class MissionDetailPopupClickListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    MissionDetailPopupClickListener(NewMissionDetailActivity newMissionDetailActivity, PopupWindow popupWindow) {
        this.activity = newMissionDetailActivity;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        // The field is set before the call so the activity state matches the value posted.
        this.activity.pickedShareType = 11;
        this.activity.postShareTask(this.activity.pickedShareType);
    }
}
