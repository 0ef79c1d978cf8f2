/*
 * Dialog button handler that only dismisses the blacklist dialog; unlike BlacklistConfirmListener,
 * it sends no request.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final FriendInfo friendInfo;

    DialogConfirmListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        friendInfo.dismissBlackListDialog();
    }
}
