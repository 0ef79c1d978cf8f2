/*
 * Forwards every edit of the input field as a message to the activity's handler, where validation
 * decides whether the done button is enabled.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Message;
import android.text.Editable;

class InputTextWatcher implements android.text.TextWatcher {
	final OrganizationInputActivity activity;

	InputTextWatcher(OrganizationInputActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = (((activity.inputEdit).getText().toString()));
		// The message is later passed straight to dispatchMessage, so it is handled at once on
		// this thread instead of being queued.
		Message message = new Message();
		// what 0 is the case InputValidationHandler acts on.
		message.what = 0;
		message.obj = text;
		(activity.handler).dispatchMessage(message);
	}
}
