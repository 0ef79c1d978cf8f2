/*
 * Any message sent to this handler, whatever its what value, dismisses the invite-user screen's
 * progress dialog and redraws its list adapter.
 */
package com.elvavan.cnmeach.module.invite;

import android.os.Handler;
import android.os.Message;

class InviteUserHandler extends Handler {
    final InviteUserActivity activity;

    InviteUserHandler(InviteUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingProgress();
        activity.adapter.notifyDataSetChanged();
    }
}
