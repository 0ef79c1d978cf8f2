package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.R;

/**
 * Share popup of a mission: invites Weibo friends as the screen's Weibo invite
 * button does.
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
        this.activity.onClick(this.activity.findViewById(R.id.weibo_invite_bt));
    }
}
