/*
 * Handles a tap on one frequent-word entry: it reads the word at the stored position from
 * alwaysUseWord's frequentWords list and passes it to finishWithWord.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class AlwaysUseWordClickListener2 implements View.OnClickListener {

    final AlwaysUseWord alwaysUseWord;
    final int position;

    AlwaysUseWordClickListener2(AlwaysUseWord alwaysUseWord, int position) {
        this.alwaysUseWord = alwaysUseWord;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String body = alwaysUseWord.frequentWords.get(position);
        alwaysUseWord.finishWithWord(body);
    }
}
