package com.elvavan.cnmeach.module.chat.view;

import android.view.View;

/**
 * Empties the search box; the text watcher then shows the whole list again.
 */
class ClearClickListener implements View.OnClickListener {
    final ChatFriendItemLayout layout;

    ClearClickListener(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.searchInput.setText("");
    }
}
