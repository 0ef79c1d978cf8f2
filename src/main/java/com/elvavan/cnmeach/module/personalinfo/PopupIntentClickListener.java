/*
 * Popup item listener that carries a prepared intent: a click starts it through startMyActivity
 * and then dismisses the popup, so the popup closes only after the launch request.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class PopupIntentClickListener implements View.OnClickListener {
    final Intent intent;
    final FriendInfo friendInfo;
    final PopupWindow popupWindow;

    PopupIntentClickListener(FriendInfo friendInfo, Intent intent, PopupWindow popupWindow) {
        this.friendInfo = friendInfo;
        this.intent = intent;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        friendInfo.startMyActivity(intent);
        popupWindow.dismiss();
    }
}
