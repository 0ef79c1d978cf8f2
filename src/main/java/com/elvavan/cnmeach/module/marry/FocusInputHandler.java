/*
 * On any message, moves focus to the activity's mainInfoEdit and toggles the soft keyboard against
 * that field's window; the message's own contents are never read.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.elvavan.cnmeach.App;

class FocusInputHandler extends Handler {

	final EditTxtOathActivity activity;

	FocusInputHandler(EditTxtOathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.mainInfoEdit.requestFocus();
		App.imm.toggleSoftInputFromWindow(
				activity.mainInfoEdit.getWindowToken(),
				InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY); 
	}

}
