/*
 * Updates the remaining-character counter of EditGiftAcitivty's message box after each edit,
 * against a limit of 50.
 */
package com.elvavan.cnmeach.module.gift;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

class WordCountWatcher implements TextWatcher {
	WordCountWatcher(EditGiftAcitivty acitivty) {
		super();
		activity = acitivty;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from messageEdit instead of the Editable argument.
		String messageText = activity.messageEdit.getText().toString();
		int messgeLength = messageText.length();
		if (messgeLength > 0) {
			if (messgeLength <= 50) {
				// For example, 12 characters show "38", and anything over 50 shows "0". Empty text
				// calls setTextResById with 50.
				int left = 50 - messgeLength;
				activity.setTextById(R.id.leftcount, "" + left);
			} else {
				activity.setTextById(R.id.leftcount, "0");
			}
		} else {
			activity.setTextResById(R.id.leftcount, 50);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	final EditGiftAcitivty activity;
}
