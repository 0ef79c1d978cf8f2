package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Share option 13: closes the popup before the share starts, then records 13 as the picked share
 * type and passes it on.
 */
class PopupOption13Listener implements android.view.View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popupWindow;

    PopupOption13Listener(NewMissionDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.pickedShareType = 13;
        activity.postShareTask(activity.pickedShareType);
    }
}
