/*
 * Closes the AlertDialogUtil dialog it was built with when the bound view is tapped, and does
 * nothing to the NewFriendInfo screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class NewFriendInfoDismissClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;
    final AlertDialogUtil dialogUtil;

    NewFriendInfoDismissClickListener(NewFriendInfo friendInfo, AlertDialogUtil dialogUtil) {
        this.friendInfo = friendInfo;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View v) {
        dialogUtil.dismissDialog();
    }
}
