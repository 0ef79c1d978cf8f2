/*
 * Hides the soft keyboard and then sends the untrimmed text of searchInput to sendSearchRequest.
 * It returns true only in that case, so other editor actions keep their default handling.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvavan.cnmeach.App;

/**
 * Starts a search on the IME search action or the Enter key.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final PlazaVoiceSelectUserAcitivty activity;

    SearchEditorActionListener(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // event can be null when the action comes from the IME, so it is checked before the key
        // code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            App.imm.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
            this.activity.sendSearchRequest(this.activity.searchInput.getText().toString());
            handled = true;
        }
        return handled;
    }
}
