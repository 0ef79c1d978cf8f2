/*
 * Updates InputActivity2's counter label after each edit to show the current character count out
 * of 30.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextLengthWatcher implements TextWatcher {
	final InputActivity2 activity;

	InputTextLengthWatcher(final InputActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Example: 12 characters set the label to "12/30"; this watcher only shows the count and
		// does not trim the text.
		activity.limitText.setText(text.length() + "/30");
	}
}
