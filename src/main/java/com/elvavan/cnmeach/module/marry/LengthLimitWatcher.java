package com.elvavan.cnmeach.module.marry;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps the oath editor at 100 characters and shows how many are left.
 */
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
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		lastText = arg0;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// The count can go negative briefly before the text is cut.
		int leftCount = maxLength - arg0.length();
		activity.wordCountView.setText("" + leftCount);

		selectionStart = activity.mainInfoEdit.getSelectionStart();
		selectionEnd = activity.mainInfoEdit.getSelectionEnd();
		// Cuts everything from position 100 up to the cursor end, then puts the cursor at 100.
		if (selectionEnd > maxLength) {
			arg0.delete(maxLength, selectionEnd);
			activity.mainInfoEdit.setText(arg0);
			activity.mainInfoEdit.setSelection(maxLength);
		}
	}

}
