/*
 * Handles the third-party login result broadcast for BindPhoneActivity. An empty uid posts message
 * 8 and calls submitLogin. A uid instead clears the logged-off flags, stores the uid and password
 * on App.myAccount with the activity's thirdPartType, requests an XMPP connection by broadcast and
 * arms message 5 for 30 seconds later.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * BroadcastReceiver for third-party login results in BindPhoneActivity.
 */
class ThirdPartLoginReceiver2 extends BroadcastReceiver {

    /**
     * Works on the BindPhoneActivity instance, mainly its bindPhoneHandler.
     */
    final BindPhoneActivity activity;

    ThirdPartLoginReceiver2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT)) {
            // Message 5 is cleared first so that no earlier delayed 5 stays queued. It is armed
            // again only after a uid arrives, so the empty-uid path leaves none pending.
            this.activity.bindPhoneHandler.removeMessages(5);
            String username = intent.getStringExtra("uid");
            String password = intent.getStringExtra("password");
            if (username == null || "".equals(username)) {
                this.activity.bindPhoneHandler.sendEmptyMessage(8);
                this.activity.submitLogin();
                return;
            }
            Intent serviceIntent = new Intent();
            App.isUserLogoff = false;
            // The cleared logoff flag is written both through dbUtil and to the settings
            // preferences, the latter with a synchronous commit.
            App.dbUtil.saveSystemSetting(App.isUserLogoff);
            App.settings.edit().putBoolean("isUserLogoff", App.isUserLogoff).commit();
            App.isAlreadyLogoff = false;
            App.weixinHeadUrl = null;
            App.loginIsPhone = false;
            serviceIntent.setAction(Events.ACTION_CONNECT_TO_XMPP_SERVER);
            App.myAccount.setLoginType(this.activity.thirdPartType);
            App.myAccount.setUsername(username);
            App.myAccount.setPassword(password);
            this.activity.sendBroadcast(serviceIntent);

            this.activity.bindPhoneHandler.sendEmptyMessageDelayed(5, 30000L);
        }
    }
}
