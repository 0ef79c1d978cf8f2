/*
 * Starts SystemSetting through ChatMain.startMyActivity, then clears the services bubble by
 * calling setIsVisableChatServices(false) and setting chatServicesInLayout to GONE. These are the
 * same two steps the other bubble listeners use.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.setting.SystemSetting;

class OpenSystemSettingListener implements View.OnClickListener {
    final ChatMain chatMain;

    OpenSystemSettingListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.chatMain, SystemSetting.class);
        this.chatMain.startMyActivity(intent);
        this.chatMain.setIsVisableChatServices(false);
        this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
