/*
 * Forwards login broadcasts to NewPageLonin only while that page is the top activity. Home
 * navigation becomes message 7 and login failure becomes message 6 on mainHandler. A login success
 * closes GetAccountActivity if its static instance is set.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

class LoginTopActivityReceiver extends BroadcastReceiver {

    final NewPageLonin page;

    LoginTopActivityReceiver(NewPageLonin page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while another activity is on top are dropped, not queued for
        // later.
        if (!ActivityManager.getActivityManager().isActivityOnTop(
                NewPageLonin.class.getSimpleName())) {
            return;
        }
        final String action = intent.getAction();
        if (action != null) {
            if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
                page.mainHandler.sendEmptyMessage(7);
            } else if (action.equals(Events.NOTIFY_UI_LOGIN_FAILED)) {
                // The reason string, which may be null, is carried in msg.obj.
                String failReason = intent.getStringExtra("msg");
                Message msg = page.mainHandler.obtainMessage();
                msg.what = 6;
                msg.obj = failReason;
                page.mainHandler.sendMessage(msg);
            } else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
                if (GetAccountActivity.instance != null) {
                    // The static instance is checked for null before it is finished.
                    GetAccountActivity.instance.finish();
                }
            }
        }
    }
}
