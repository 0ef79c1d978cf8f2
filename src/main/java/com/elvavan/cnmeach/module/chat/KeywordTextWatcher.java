package com.elvavan.cnmeach.module.chat;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

/**
 * Watches toSearchInput and shows the delete icon and runs a search only while the text is not
 * blank; blank, it shows the whole list again.
 */
class KeywordTextWatcher implements TextWatcher {
    private final CollectionActivity activity;

    KeywordTextWatcher(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String searchText = activity.toSearchInput.getText()
                .toString();
        // Text made only of whitespace counts as empty, so typing spaces hides the icon and starts
        // no search.
        if (searchText.trim().length() != 0) {
            Drawable deleteIcon = activity.getResources()
                    .getDrawable(R.drawable.ssetting_search_delete);
            // setCompoundDrawables does not size the drawable itself, so bounds must be set first
            // or the icon will not appear.
            deleteIcon.setBounds(0, 0,
                    deleteIcon.getMinimumWidth(),
                    deleteIcon.getMinimumHeight());
            activity.toSearchInput.setCompoundDrawables(null,
                    null, deleteIcon, null);
            // A search starts on every change to non-blank text, so each keystroke queues a new
            // search.
            activity.runToSearch(searchText);
        } else {
            // Clearing the right drawable removes the delete icon once the box is blank, and the
            // whole list comes back (the rows are toUsers again, as the item click reads them).
            activity.toSearchInput.setCompoundDrawables(null,
                    null, null, null);
            activity.showToEmpty(activity.toUsers.size() < activity.toTotalCount);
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
