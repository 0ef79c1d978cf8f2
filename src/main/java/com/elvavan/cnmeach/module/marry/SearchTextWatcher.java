/*
 * Reacts to each edit of the search box. It stores the trimmed text as pendingSearch, resets the
 * search window to 0..19, and shows a delete icon while there is text.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

class SearchTextWatcher implements TextWatcher {
    final SendInvitationActivity activity;

    SearchTextWatcher(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.pendingSearch = activity.searchInput.getText().toString().trim();
        activity.searchStart = 0;
        activity.searchEnd = 19;
        // Non-empty text only swaps in the icon; old results stay until a search result replaces
        // them.
        if (activity.pendingSearch.length() > 0) {
            Drawable d = activity.getResources().getDrawable(R.drawable.ssetting_search_delete);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            activity.searchInput.setCompoundDrawables(null, null, d, null);
            return;
        }
        // Empty or all-space text clears both result lists, hides the result list and removes the
        // icon.
        activity.recentUsers.clear();
        activity.contactUsers.clear();
        activity.goneView(activity.resultListView);
        activity.searchInput.setCompoundDrawables(null, null, null, null);
    }
}
