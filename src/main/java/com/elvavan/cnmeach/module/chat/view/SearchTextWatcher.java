package com.elvavan.cnmeach.module.chat.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the favourites on every change to non-blank text; blank text shows the whole list.
 */
class SearchTextWatcher implements TextWatcher {
    final ChatFriendItemLayout layout;

    SearchTextWatcher(ChatFriendItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String key = editable.toString();
        if (key.trim().length() != 0) {
            layout.search(key.trim());
        } else {
            layout.searchResults.clear();
            layout.updateListView();
        }
    }
}
