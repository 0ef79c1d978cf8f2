/*
 * Handles the result broadcast for sending a love message. Code 0 closes the edit screen, while
 * codes 101, 102 and 999 each show a centered toast built from their own string resource.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class EditLoveMsgResultReceiver extends BroadcastReceiver {
    final EditLoveMsgActivity activity;

    EditLoveMsgResultReceiver(EditLoveMsgActivity editLoveMsgActivity) {
        this.activity = editLoveMsgActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (Events.NOTIFY_UI_SEND_LOVE_MSG_RESULT.equals(action)) {
            // A missing code extra defaults to 0, so it is treated as success and the screen
            // finishes.
            final int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                this.activity.finish();
            } else {
                // Any other non-zero code matches no case and leaves the screen open with no
                // message.
                switch (code) {
                    case 101: {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_no_marry_no_love_msg));
                        break;
                    }
                    case 102: {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_param_error));
                        break;
                    }
                    case 999: {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_other_error_toast));
                        break;
                    }
                }
            }
        }
    }
}
