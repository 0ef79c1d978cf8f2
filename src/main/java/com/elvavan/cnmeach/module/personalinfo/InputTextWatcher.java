/*
 * TextWatcher that holds an InputActivity, but all three of its callbacks have empty bodies, so
 * text changes cause no effect through it.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

	final InputActivity activity;

	InputTextWatcher(InputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

};
