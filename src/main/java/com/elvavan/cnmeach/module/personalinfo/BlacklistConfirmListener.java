/*
 * Confirm handler of the add-to-blacklist dialog: it sends the blacklist request first and then
 * dismisses the dialog, whichever button index it receives.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

class BlacklistConfirmListener implements DialogInterface.OnClickListener {
    final FriendInfo friendInfo;

    BlacklistConfirmListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        friendInfo.requestAddBlackList();
        friendInfo.dismissBlackListDialog();
    }
};
