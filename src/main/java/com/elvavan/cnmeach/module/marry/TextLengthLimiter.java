/*
 * TextWatcher that caps the hall's input field at maxLength characters (50 from the constructor)
 * by trimming the excess after each edit and putting the cursor at the end.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.Editable;
import android.text.TextWatcher;

class TextLengthLimiter implements TextWatcher {
    final WeddingHallActivity hallActivity;
    int currentLength;
    CharSequence lastText;
    int maxLength;

    TextLengthLimiter(WeddingHallActivity weddingHallActivity) {
        hallActivity = weddingHallActivity;
        maxLength = 50;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        currentLength = maxLength - editable.length();
        // The length used for the check is read from the input field's text, not from the editable
        // passed in.
        currentLength = hallActivity.inputText.getText().toString().length();
        if (currentLength > maxLength) {
            // Example: pasting up to 58 characters deletes positions 50 to 58. setText then calls
            // this watcher again, but 50 is not over the limit, so it stops there.
            editable.delete(maxLength, currentLength);
            hallActivity.inputText.setText(editable);
            hallActivity.inputText.setSelection(maxLength);
        }
    }
}
