/*
 * Handles each message by focusing the owning activity's input field and toggling the soft
 * keyboard through the app-wide input method manager; senders choose the timing by when they post.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.elvavan.cnmeach.App;

class FindOrgByAccountHandler extends Handler{

	final FindOrgByAccountActivity activity;
	FindOrgByAccountHandler(FindOrgByAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.inputEditText.requestFocus();
		App.imm.toggleSoftInputFromWindow(activity.inputEditText.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
}
