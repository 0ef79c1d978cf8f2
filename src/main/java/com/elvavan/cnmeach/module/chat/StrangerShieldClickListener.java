/*
 * Follows the same steps as SendShieldClickListener, but for the stranger flag. It calls
 * setStrangerShowShield(false) on App.sysSettings, saves through AccountManager.saveSystemSettings
 * and then hides the services bubble.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;

class StrangerShieldClickListener implements View.OnClickListener {

    final ChatMain chatMain;

    StrangerShieldClickListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onClick(View view) {
        App.sysSettings.setStrangerShowShield(false);
        AccountManager.saveSystemSettings(App.sysSettings);
        this.chatMain.setIsVisableChatServices(false);
        this.chatMain.chatServicesInLayout.setVisibility(View.GONE);
    }
}
