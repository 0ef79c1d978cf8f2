package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Cancel in the mission share popup.
 */
class PopupCancelListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    PopupCancelListener(NewMissionDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
