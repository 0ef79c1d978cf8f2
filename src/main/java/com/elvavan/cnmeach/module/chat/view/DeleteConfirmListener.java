package com.elvavan.cnmeach.module.chat.view;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * Confirmed deletion of a favourite: asks the service to remove the user, then closes the dialog.
 */
class DeleteConfirmListener implements DialogCallback {
    final ChatFriendItemLayout layout;

    DeleteConfirmListener(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onConfirm() {
        User user = layout.selectedUser();
        if (user != null && App.isSendDataEnable()) {
            layout.mActivity.showLoadingProgress();
            UmengUtils.onEvent(layout.mActivity, "DELETE_FAVORITE", new String[]{"动作"},
                    new String[]{"我的收藏界面"});
            Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST);
            intent.putExtra("jid", user.getJid());
            layout.mActivity.sendBroadcast(intent);
        }
        layout.deleteConfirmDialog.dismissDialog();
    }
}
