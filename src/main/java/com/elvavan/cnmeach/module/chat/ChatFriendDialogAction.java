package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.CommonDialog;
import com.elvavan.cnmeach.common.util.BallRecordManager;

class ChatFriendDialogAction implements CommonDialog.DialogCallback {
    final ChatFriendFragment fragment;
    final int index;

    ChatFriendDialogAction(ChatFriendFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        // Action 0 clears all chats and tells the message fragment that there are no chats; action
        // 1 only clears the unread counts and redraws the list. In both cases the badge and unread
        // hints are refreshed afterwards.
        switch (this.index) {
            case 0:
                BallRecordManager.getInstance().clearChats();
                this.fragment.getActivity().sendBroadcast(new Intent("com.elvavan.cnmeach.MSG_FRAGMENT_NOCHAT_ACTION"));
                break;
            case 1:
                BallRecordManager.getInstance().clearUnread();
                this.fragment.sendShakeBroadcast(false);
                break;
            default:
                break;
        }
        if (this.fragment.titleBar != null) {
            this.fragment.mActivity.refreshLeftNewNum(this.fragment.titleBar.menu_num);
        }
        this.fragment.refreshUnreadHints();
    }
}
