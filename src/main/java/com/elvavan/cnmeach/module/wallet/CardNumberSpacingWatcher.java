/*
 * Keeps the activity's serialNumEdit text in blocks of four characters separated by single spaces,
 * and copies every change to NewRechageActivity.presetSerialNum. beforeTextChanged counts the
 * spaces in the old text. onTextChanged buffers the new text and decides whether to reformat.
 * afterTextChanged respaces the buffer, writes it back and moves the cursor past any spaces it
 * added.
 */
package com.elvavan.cnmeach.module.wallet;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberSpacingWatcher implements TextWatcher {
    int newLength;
    int oldLength;
    boolean needsFormat;
    int cursorPosition;
    private char[] mChars;
    private StringBuffer textBuffer;
    int spaceCount;
    final NewRechageActivity activity;

    CardNumberSpacingWatcher(NewRechageActivity activity) {
        this.activity = activity;
        this.newLength = 0;
        this.oldLength = 0;
        this.needsFormat = false;
        this.cursorPosition = 0;
        textBuffer = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        newLength = s.length();
        textBuffer.append(s.toString());
        // The flag flips rather than being set. The setText in afterTextChanged re-enters these
        // callbacks while needsFormat is still true, so the nested call clears it and its
        // afterTextChanged skips formatting instead of recursing.
        if (newLength != oldLength && newLength > 3 && !needsFormat) {
            needsFormat = true;
        } else {
            needsFormat = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        this.oldLength = s.length();
        if (textBuffer.length() > 0) {
            textBuffer.delete(0, textBuffer.length());
        }
        // These are the spaces before the edit; afterTextChanged compares them with the spaces it
        // inserts to decide how far to move the cursor.
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        NewRechageActivity.presetSerialNum = s.toString();
        if (needsFormat) {
            cursorPosition = activity.serialNumEdit
                    .getSelectionEnd();
            for (int i = 0; i < textBuffer.length(); i++) {
                if (textBuffer.charAt(i) == ' ')
                    textBuffer.deleteCharAt(i--);
            }

            int oldCursorPostion = cursorPosition;

            int afterSpaceCount = 0;
            for (int i = 0; i < textBuffer.length(); i++) {
                // Inserting at every fifth index yields groups of four, and after an insert i
                // moves onto the digit that was shifted right. The indexes stop at 99, so text
                // past that stays ungrouped.
                if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24
                        || i == 29 || i == 34 || i == 39 || i == 44
                        || i == 49 || i == 54 || i == 59 || i == 64
                        || i == 69 || i == 74 || i == 79 || i == 84
                        || i == 89 || i == 94 || i == 99) {
                    textBuffer.insert(i, ' ');
                    afterSpaceCount++;// 统计插入空格的个数
                }
            }
            // Example: the old text is "1234" with no spaces, and typing "5" gives "12345" with
            // the cursor at 5. One space is inserted to make "1234 5", and the cursor moves to 6.
            if (afterSpaceCount > spaceCount) {
                cursorPosition = oldCursorPostion
                        + (afterSpaceCount - spaceCount);
            }
            mChars = new char[textBuffer.length()];
            textBuffer.getChars(0, textBuffer.length(), mChars, 0);
            String selectNum = textBuffer.toString();
            if (cursorPosition > selectNum.length()) {
                cursorPosition = selectNum.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            activity.serialNumEdit.setText(selectNum);
            Selection.setSelection(activity.serialNumEdit
                    .getText(), cursorPosition);
            needsFormat = false;
        }
    }
}
