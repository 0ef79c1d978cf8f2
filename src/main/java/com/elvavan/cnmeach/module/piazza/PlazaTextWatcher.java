/*
 * Keeps the send button's enabled state and background in step with whether the input field holds
 * any text, recomputed after every edit.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

class PlazaTextWatcher implements TextWatcher {
    final TrueWordsActivity activity;

    PlazaTextWatcher(TrueWordsActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s; a single character, even a space, is enough to
        // enable sending.
        if (this.activity.inputEdit.getText().toString().length() > 0) {
            this.activity.sendButton.setEnabled(true);
            this.activity.sendButton.setBackgroundResource(R.drawable.toolbar_button_defaults);
            return;
        }
        this.activity.sendButton.setEnabled(false);
        this.activity.sendButton.setBackgroundResource(R.drawable.toolbar_button_disable);
    }
}
