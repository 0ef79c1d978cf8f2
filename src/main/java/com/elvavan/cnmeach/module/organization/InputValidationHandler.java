/*
 * Enables the done button only when the input has 1 to 4 characters after trimming.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.util.StringUtil;

class InputValidationHandler extends Handler {
	final OrganizationInputActivity activity;

	InputValidationHandler(OrganizationInputActivity activity) {

		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message message) {
		// Messages whose what is anything other than 0 are ignored.
		switch (message.what) {
			case 0:
				String text = ((String) (message.obj));
				if (StringUtil.isEmpty(text)) {
					(activity.doneButton).setEnabled(false);
				} else {
					// A trimmed length above 4 disables the button: "abcde" is rejected, while "
					// ab " trims to 2 and is accepted.
					if ((text.trim().length()) > 4) {
						(activity.doneButton).setEnabled(false);
					} else {
						(activity.doneButton).setEnabled(true);
					}
				}
				break;
			default:
				break;
		}
	}
}
