package com.elvavan.cnmeach.module.chat;

class ChatFriendRefreshTask implements Runnable {
    final ChatFriendFragment fragment;

    ChatFriendRefreshTask(ChatFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing until the message fragment exists.
        if (this.fragment.msgFragment != null) {
            this.fragment.sendShakeBroadcast(false);
            this.fragment.refreshUnreadHints();
        }
        // The friends page reads its fan and favourite counts again (stored by the friends list).
        if (this.fragment.friendFragment != null && this.fragment.friendFragment.friendList != null) {
            this.fragment.friendFragment.friendList.refreshNumbers();
        }
    }
}
