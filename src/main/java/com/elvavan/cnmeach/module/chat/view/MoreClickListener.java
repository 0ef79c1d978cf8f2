package com.elvavan.cnmeach.module.chat.view;

import android.view.View;

/**
 * The "more" footer: loads the next page of favourites, which is appended to the list.
 */
class MoreClickListener implements View.OnClickListener {
    final ChatFriendItemLayout layout;

    MoreClickListener(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.myoffset++;
        layout.mActivity.showLoadingProgress();
        layout.getMyFavoriteData();
    }
}
