/*
 * Text watcher for mySearchInput that acts only in afterTextChanged. Non-blank text puts a delete
 * icon at the right end of the box and reruns the my-side search with the untrimmed text. Blank
 * text removes the icon and redraws the whole list.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

class SearchBoxTextWatcher implements TextWatcher {
    private final CollectionActivity activity;

    SearchBoxTextWatcher(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String searchText = activity.mySearchInput.getText()
                .toString();
        if (searchText.trim().length() != 0) {
            Drawable deleteIcon = activity.getResources()
                    .getDrawable(R.drawable.ssetting_search_delete);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum size.
            deleteIcon.setBounds(0, 0,
                    deleteIcon.getMinimumWidth(),
                    deleteIcon.getMinimumHeight());
            activity.mySearchInput.setCompoundDrawables(null,
                    null, deleteIcon, null);
            activity.runMySearch(searchText);
        } else {
            activity.mySearchInput.setCompoundDrawables(null,
                    null, null, null);
            // The more flag is true while fewer users are loaded than myTotalCount; for example,
            // 20 loaded of 35 gives true.
            activity.showMyEmpty(activity.myUsers.size() < activity.myTotalCount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence,
                                  int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence,
                              int start, int before, int count) {
    }
}
