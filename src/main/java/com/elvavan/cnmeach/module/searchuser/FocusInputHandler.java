/*
 * On any message, focuses the keyword field of the account search screen and asks the input method
 * to show the soft keyboard for it.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.elvavan.cnmeach.App;

class FocusInputHandler extends Handler {

	final FindByAccountActivity activity;
	FocusInputHandler(FindByAccountActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.keywordInput.requestFocus();

		App.imm.toggleSoftInputFromWindow(
				activity.keywordInput.getWindowToken(),
				InputMethodManager.SHOW_IMPLICIT, 1);
	};
	
}
