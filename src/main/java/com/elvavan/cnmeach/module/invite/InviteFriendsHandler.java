/*
 * Handles the messages posted once the invite image save finishes. Every message first clears the
 * activity's loading flag and progress dialog. Then what 1 shares through the menu type read from
 * the message bundle, and what 2 shows a save-failure toast.
 */
package com.elvavan.cnmeach.module.invite;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class InviteFriendsHandler extends Handler {
    final InviteFriendsActivity activity;

    InviteFriendsHandler(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loading = false;
        activity.dismissLoadingProgress();
        switch (msg.what) {
        case 1:
            int type = msg.getData().getInt("type");
            activity.shareMenuItem(type);
            break;
        case 2:
            ToastUtil2.getInstance().showCenterToast(
                    activity.getString(R.string.string_save_fail));
            break;
        }
    }
}
