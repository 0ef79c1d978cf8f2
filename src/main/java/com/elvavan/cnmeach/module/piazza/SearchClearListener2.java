/*
 * Runs when the search box's clear control fires. It empties both the shown results and the
 * accumulated search results, removes all compound drawables from the box (including the delete
 * icon set by SearchTextWatcher2), and returns to result state 1.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.view.CustomEditText;

class SearchClearListener2 implements CustomEditText.OnClearListener {
    final PlazaVoiceSelectUserAcitivty activity;

    SearchClearListener2(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onClear() {
        this.activity.resultUsers.clear();
        this.activity.allSearchResults.clear();
        this.activity.searchInput.setCompoundDrawables(null, null, null, null);
        this.activity.showResultState(1);
    }
}
