package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Share option 12: closes the popup, then records 12 as the picked share type and passes it on.
 */
class PopupOption12Listener implements android.view.View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popupWindow;

    PopupOption12Listener(NewMissionDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.pickedShareType = 12;
        activity.postShareTask(activity.pickedShareType);
    }
}
