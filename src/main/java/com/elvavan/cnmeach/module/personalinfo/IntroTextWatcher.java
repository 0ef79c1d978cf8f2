/*
 * Limits the intro field to 50 characters and shows how many are left after each edit.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;

class IntroTextWatcher implements TextWatcher {
    int maxLength;
    final EditPersonIntroActivity activity;
    CharSequence text;
    int selectionStart;
    int selectionEnd;

    IntroTextWatcher(EditPersonIntroActivity activity) {
        this.activity = activity;
        this.maxLength = 50;
    }

    public void afterTextChanged(Editable s) {
        // The count shown is 50 minus the current length. For example, 42 characters show 8, and
        // 53 show -3 until the text is trimmed.
        int leftCount = this.maxLength - s.length();
        this.activity.wordCountText.setText(leftCount + "");
        this.selectionStart = this.activity.introEdit.getSelectionStart();
        this.selectionEnd = this.activity.introEdit.getSelectionEnd();
        // Trimming is decided by the cursor end. With the cursor at 53, characters 50 to 53 are
        // deleted.
        if (this.selectionEnd <= this.maxLength)
            return;
        s.delete(this.maxLength, this.selectionEnd);
        // Setting the text fires this watcher again. The cursor is then placed at 50, at the end
        // of the kept text.
        this.activity.introEdit.setText(s);
        this.activity.introEdit.setSelection(this.maxLength);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }
}
