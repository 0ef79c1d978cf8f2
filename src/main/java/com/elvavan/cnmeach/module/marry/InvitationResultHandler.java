/*
 * Turns messages into activity outcomes. What 0 returns the User in msg.obj as the OK result and
 * closes the activity. What 1 reads invitationid from the Intent in msg.obj and passes it to
 * shareTypeName.
 */
package com.elvavan.cnmeach.module.marry;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.module.personalinfo.User;

class InvitationResultHandler extends Handler {
    final SendInvitationActivity activity;

    InvitationResultHandler(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                User user = (User) msg.obj;
                Intent intent = new Intent();
                intent.putExtra("user", user);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 1:
                Intent data = (Intent) msg.obj;
                // A null Intent, or any other what value, is ignored; a missing invitationid extra
                // is passed on as 0.
                if (data != null) {
                    activity.shareTypeName(data.getIntExtra("invitationid", 0));
                    break;
                }
                break;
        }
    }
}
