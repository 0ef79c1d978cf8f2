/*
 * Reformats the serial-number field into groups of four characters split by spaces while the user
 * types, and copies its text into the static presetSerialNum. Per edit, beforeTextChanged
 * snapshots the old length and space count and clears the buffer, onTextChanged copies the new
 * text in and decides whether to format, and afterTextChanged rebuilds the spacing. The callbacks
 * pass state through these fields, so they rely on that order.
 */
package com.elvavan.cnmeach.module.wallet;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberFormatWatcher implements TextWatcher {

    final NewRechargeGoogleActivity activity;
    int previousLength;
    int currentLength;

    /**
     * The nested edit from setText sees this as true and so resets it, which keeps that nested
     * pass from formatting again.
     */
    boolean formatPending;
    private StringBuffer textBuffer;
    private char[] charBuffer;
    int cursorPosition;
    int spaceCount;

    CardNumberFormatWatcher(NewRechargeGoogleActivity activity) {
        this.activity = activity;
        this.previousLength = 0;
        this.currentLength = 0;
        this.formatPending = false;
        this.cursorPosition = 0;
        this.textBuffer = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        currentLength = s.length();

        textBuffer.append(s.toString());

        // Formats only when the length changed and is above 3, so an equal-length replacement is
        // left alone.
        if (currentLength != previousLength && currentLength > 3
                && !formatPending) {

            this.formatPending = true;

        } else {

            this.formatPending = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

        previousLength = s.length();

        if (textBuffer.length() > 0) {

            textBuffer.delete(0, textBuffer.length());
        }

        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        NewRechargeGoogleActivity.presetSerialNum = s.toString();
        if (formatPending) {
            cursorPosition = activity.serialNumEdit.getSelectionEnd();

            // delete all spaces
            int i = 0;
            while (i < textBuffer.length()) {
                if (textBuffer.charAt(i) == ' ') {
                    textBuffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            // add one space every 4 chars
            int newSpaces = 0;
            for (i = 0; i < textBuffer.length(); i++) {
                // Checked after the earlier inserts, so 12345678 becomes 1234 5678. The list stops
                // at 99, so characters after the 84th get no more spaces.
                if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29 || i == 34 || i == 39 ||
                        i == 44 || i == 49 || i == 54 || i == 59 || i == 64 || i == 69 || i == 74 || i == 79 ||
                        i == 84 || i == 89 || i == 94 || i == 99) {
                    textBuffer.insert(i, ' ');
                    newSpaces++;
                }
            }
            // Typing a 5th character turns 1234 into 1234 5 with one new space, so the cursor
            // moves from 5 to 6. Fewer spaces never move it back.
            if (newSpaces > spaceCount) {
                cursorPosition += (newSpaces - spaceCount);
            }

            charBuffer = new char[textBuffer.length()];
            textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);
            String text = textBuffer.toString();
            // Deleting the 5 from 1234 5 leaves 1234 with the cursor at 5, so it is clamped to the
            // new length of 4.
            if (cursorPosition > text.length()) {
                cursorPosition = text.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            // setText runs this watcher again, and that pass stores the formatted text in
            // presetSerialNum.
            activity.serialNumEdit.setText(text);

            Selection.setSelection(activity.serialNumEdit.getText(),
                    cursorPosition);

            formatPending = false;
        }
    }
}
