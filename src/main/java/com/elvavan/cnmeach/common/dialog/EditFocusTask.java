package com.elvavan.cnmeach.common.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on the dialog's edit field once the dialog is up.
 */
class EditFocusTask extends TimerTask {
	final AlertDialogCreator creator;
	final EditText editText;

	EditFocusTask(AlertDialogCreator creator, EditText editText) {
		this.creator = creator;
		this.editText = editText;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, 0);
		}
	}
}
