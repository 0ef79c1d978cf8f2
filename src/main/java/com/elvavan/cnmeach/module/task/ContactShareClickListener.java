package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.R;

/**
 * Share popup of a mission: picks a phone contact as the screen's contacts
 * invite button does.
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
        this.activity.onClick(this.activity.findViewById(R.id.contacts_invite_bt));
    }
}
