/*
 * Runs after every edit of searchInput. It hides the favourite progress view and stores the
 * trimmed text as searchKeyword. Non-blank text shows a delete icon at the end of the box and sets
 * showPullRefresh. Blank text resets the paging window to 0..19, empties both result lists,
 * removes the icon and returns to result state 1.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elvavan.cnmeach.R;

class SearchTextWatcher2 implements TextWatcher {
    final PlazaVoiceSelectUserAcitivty activity;

    SearchTextWatcher2(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.favoriteProgressLayout.setVisibility(View.GONE);
        this.activity.searchKeyword = this.activity.searchInput.getText().toString().trim();
        // Text made only of spaces trims to empty and takes the reset path below.
        if (this.activity.searchKeyword.length() > 0) {
            Drawable delete = this.activity.getResources().getDrawable(R.drawable.ssetting_search_delete);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // drawable's minimum size first.
            delete.setBounds(0, 0, delete.getMinimumWidth(), delete.getMinimumHeight());
            this.activity.searchInput.setCompoundDrawables(null, null, delete, null);
            this.activity.showPullRefresh = true;
            return;
        }
        this.activity.searchStart = 0;
        this.activity.searchEnd = 19;
        this.activity.resultUsers.clear();
        this.activity.allSearchResults.clear();
        this.activity.searchInput.setCompoundDrawables(null, null, null, null);
        this.activity.showResultState(1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
