/*
 * Receives the user-info request result for a UserInfoDialog, stores the returned user on the
 * dialog and redraws it. A null result or null user leaves the dialog unchanged.
 */
package com.talrera.live.module.dialog;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.UserInfoResult;
import com.talrera.live.xmpp.packet.XMPPError;

/**
 * Callback handler for user info data.
 */
class UserInfoCallback implements ResultCallback<UserInfoResult> {

    final UserInfoDialog dialog;

    UserInfoCallback(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(UserInfoResult result) {
        if (result != null && result.getUser() != null) {
            dialog.user = result.getUser();
            if (dialog.user != null) {
                dialog.showUserInfo();
            }
        }
    }

    /**
     * Errors are ignored, so the dialog keeps its layout's default contents.
     */
    @Override
    public void onError(XMPPError error) {
    }
}
