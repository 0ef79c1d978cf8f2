/*
 * Turns off the send shield prompt by calling setSendShowShield(false) on App.sysSettings and
 * writing the settings back through AccountManager.saveSystemSettings. It then hides the services
 * bubble.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;

class SendShieldClickListener implements View.OnClickListener {

    final ChatMain chatMain;

    SendShieldClickListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onClick(View view) {
        App.sysSettings.setSendShowShield(false);
        AccountManager.saveSystemSettings(App.sysSettings);
        this.chatMain.setIsVisableChatServices(false);
        this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
