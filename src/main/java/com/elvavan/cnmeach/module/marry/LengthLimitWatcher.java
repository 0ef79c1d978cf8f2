/*
 * Caps the oath field at 100 characters and shows how many remain in the activity's word-count
 * view.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitWatcher implements TextWatcher {

	final EditTxtOathActivity activity;
	CharSequence lastText;
	int maxLength;
	int selectionStart;
	int selectionEnd;

	LengthLimitWatcher(EditTxtOathActivity activity) {
		this.activity = activity;
		maxLength = 100;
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
	public void afterTextChanged(Editable s) {
		int leftCount = maxLength - s.length();
		activity.wordCountView.setText("" + leftCount);

		selectionStart = activity.mainInfoEdit.getSelectionStart();
		selectionEnd = activity.mainInfoEdit.getSelectionEnd();
		// For example, 105 characters with the cursor at 105 deletes 100..105 and puts the cursor
		// at 100; setText reruns this watcher, which then shows 0.
		if (selectionEnd > maxLength) {
			s.delete(maxLength, selectionEnd);
			activity.mainInfoEdit.setText(s);
			activity.mainInfoEdit.setSelection(maxLength);
		}
	}

}
