/*
 * Passes login broadcasts to NewPageLoginHaiWai's loginHandler as code 7 for going home and code 6
 * for failure. On login success it finishes the static GetAccountActivity instance.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

class HaiWaiLoginReceiver extends BroadcastReceiver {
    final NewPageLoginHaiWai page;

    HaiWaiLoginReceiver(NewPageLoginHaiWai newPageLoginHaiWai) {
        page = newPageLoginHaiWai;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored unless the app's ActivityManager reports NewPageLoginHaiWai as
        // the top activity, so this page reacts only while it is in front.
        if (!ActivityManager.getActivityManager().isActivityOnTop(
                NewPageLoginHaiWai.class.getSimpleName())) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
            page.loginHandler.sendEmptyMessage(7);
        } else if (action.equals(Events.NOTIFY_UI_LOGIN_FAILED)) {
            String msg = intent.getStringExtra("msg");
            Message ms = page.loginHandler.obtainMessage();
            ms.what = 6;
            ms.obj = msg;
            page.loginHandler.sendMessage(ms);

        } else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
            // Acts only if a GetAccountActivity instance is recorded; otherwise the broadcast is a
            // no-op.
            if (GetAccountActivity.instance != null)
                GetAccountActivity.instance.finish();
        }
    }
}
