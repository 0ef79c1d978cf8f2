package com.elvavan.cnmeach.module.chat.view;

import com.elvavan.cnmeach.common.view.CustomEditText;

/**
 * The clear mark of the search box was tapped: show the whole favourite list again.
 */
class SearchClearCallback implements CustomEditText.OnClearListener {
    final ChatFriendItemLayout layout;

    SearchClearCallback(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClear() {
        layout.searchResults.clear();
        layout.updateListView();
    }
}
