/*
 * Handles a long press on a frequent-word entry by looking up the term at the stored position in
 * alwaysUseWord.terms and asking alwaysUseWord to show its delete dialog for that term.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import net.dalrira.MyApproachedTerms;

class AlwaysUseWordLongClickListener implements View.OnLongClickListener {

    final AlwaysUseWord alwaysUseWord;
    final int position;


    AlwaysUseWordLongClickListener(AlwaysUseWord alwaysUseWord, int position){
        this.alwaysUseWord = alwaysUseWord;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MyApproachedTerms term = alwaysUseWord.terms.get(position);
        alwaysUseWord.showDeleteDialog(term);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
