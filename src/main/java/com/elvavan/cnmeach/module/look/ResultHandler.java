/*
 * Toggles referrer_layout by message what: 1 hides it, and 2 shows it and fills its slots from
 * activity.users. Because users is read when the message is handled, it must be set before what 2
 * is sent; other values do nothing.
 */
package com.elvavan.cnmeach.module.look;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;

class ResultHandler extends Handler {
    final NewLookActivity activity;

    ResultHandler(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            activity.goneById(R.id.referrer_layout);
            break;
        case 2:
            activity.showById(R.id.referrer_layout);
            activity.showUserSlots(activity.users);
            break;
        default:
            break;
        }
    }
}
