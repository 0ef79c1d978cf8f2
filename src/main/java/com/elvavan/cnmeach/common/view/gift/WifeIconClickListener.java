package com.elvavan.cnmeach.common.view.gift;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

/** Opens the wife's profile; nothing happens while the couple is not loaded (null user). */
class WifeIconClickListener implements View.OnClickListener {
    final MarryGiftPopWindow popWindow;
    final User user;

    WifeIconClickListener(MarryGiftPopWindow popWindow, User user) {
        this.popWindow = popWindow;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user == null || ActivityManager.getActivityManager().getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(popWindow.context, NewFriendInfo.class);
        intent.putExtra("user", user);
        ActivityManager.getActivityManager().getCurrentActivity().startMyActivity(intent);
    }
}
