/*
 * Click handler that, on a tap, passes the body of the term at its stored index in
 * alwaysUseWord.terms to finishWithWord.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import net.dalrira.MyApproachedTerms;

class AlwaysUseWordClickListener implements View.OnClickListener {
	final AlwaysUseWord alwaysUseWord;
	final int index;

	AlwaysUseWordClickListener(AlwaysUseWord alwaysUseWord, int index) {
		this.alwaysUseWord = alwaysUseWord;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		alwaysUseWord.finishWithWord(alwaysUseWord.terms.get(index).getBody());
	}

}
