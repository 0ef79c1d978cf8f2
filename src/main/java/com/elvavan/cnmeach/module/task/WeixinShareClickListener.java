package com.elvavan.cnmeach.module.task;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.R;

/**
 * Share popup of a mission: shares it to WeChat friends as the screen's WeChat
 * invite button does.
 */
class WeixinShareClickListener implements View.OnClickListener {
    final NewMissionDetailActivity activity;
    final PopupWindow popup;

    WeixinShareClickListener(NewMissionDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.activity.onClick(this.activity.findViewById(R.id.weixin_invite_bt));
    }
}
