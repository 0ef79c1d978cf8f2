/*
 * Caps the message field at maxLength (400) characters, showing the remaining count and trimming
 * any excess after each edit.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.Editable;
import android.text.TextWatcher;

class TextLimitWatcher implements TextWatcher {
	
	final EditLoveMsgActivity activity;

	TextLimitWatcher(EditLoveMsgActivity _activity) {
		activity = _activity;
		maxLength = 400;
	}
	
	int currentLength;
	CharSequence lastText;
	int maxLength;

	@Override
	public void afterTextChanged(Editable s) {

		// Computed before trimming, so 410 characters shows -10 here.
		int remainLength = maxLength - s.length();
		activity.wordCountView.setText(remainLength + "");

		currentLength = activity.mainInfoEdit.getText().toString().length();

		// Trim input back to the maximum length
		if (currentLength > maxLength) {

			// Cuts characters from index 400 onward and moves the cursor to the end.
			s.delete(maxLength, currentLength);
			activity.mainInfoEdit.setText(s);
			activity.mainInfoEdit.setSelection(maxLength);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;

	}
}
