package com.elvavan.cnmeach.module.chat.view;

/**
 * Reloads the first page of favourites and the header counts.
 */
class PostRefreshRunnable implements Runnable {
    final ChatFriendItemLayout layout;

    PostRefreshRunnable(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.myoffset = 0;
        layout.getMyFavoriteData();
    }
}
