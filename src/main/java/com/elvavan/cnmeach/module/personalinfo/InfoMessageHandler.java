/*
 * Handler for the result of saving the share image: each message clears the owner's saving flag
 * and loading progress, then either starts the profile share or shows a failure toast.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class InfoMessageHandler extends Handler {
    final NewFriendInfo owner;

    InfoMessageHandler(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // These two steps come before the switch, so they run for every what value, including
        // values the switch ignores.
        owner.isSavingShareImage = false;
        owner.dismissLoadingProgress();
        int what = message.what;
        // 1: share image saved, 2: saving failed
        switch (what) {
            case 1:
                owner.shareProfile();
                break;
            case 2:
                ToastUtil2.getInstance().showCenterToast(owner.getString(R.string.string_save_fail));
                break;
        }
    }
}
