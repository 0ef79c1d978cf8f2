package com.elvavan.cnmeach.module.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the intro to 50 characters and shows how many are left.
 */
class IntroTextWatcher implements TextWatcher {
    int maxLength;
    final EditPersonIntroActivity activity;
    CharSequence text;
    int selectionStart;
    int selectionEnd;

    IntroTextWatcher(EditPersonIntroActivity paramEditPersonIntroActivity) {
        this.activity = paramEditPersonIntroActivity;
        this.maxLength = 50;
    }

    public void afterTextChanged(Editable paramEditable) {
        // The remaining count can go negative for a moment before trimming; for example, 53
        // characters shows -3.
        int i = this.maxLength - paramEditable.length();
        this.activity.wordCountText.setText(i + "");
        this.selectionStart = this.activity.introEdit.getSelectionStart();
        this.selectionEnd = this.activity.introEdit.getSelectionEnd();
        // Only trims when the cursor lies past the limit; text past 50 with the cursor before it
        // is left as is.
        if (this.selectionEnd <= this.maxLength)
            return;
        paramEditable.delete(this.maxLength, this.selectionEnd);
        // Resetting the text runs this watcher again; by then the length is at the limit, so the
        // loop stops.
        this.activity.introEdit.setText(paramEditable);
        this.activity.introEdit.setSelection(this.maxLength);
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        this.text = paramCharSequence;
    }
}
