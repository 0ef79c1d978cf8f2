package com.elvavan.cnmeach.common.dialog;

import android.view.View;

/**
 * Closes the dialog, then runs the callback of the pressed button, if it has one.
 */
class DefaultButtonClickListener implements View.OnClickListener {
	final AlertDialogCreator creator;
	final AlButton button;

	DefaultButtonClickListener(AlertDialogCreator creator, AlButton button) {
		this.creator = creator;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		creator.dismissDialog();
		if (button.callback != null) {
			button.callback.onConfirm();
		}
	}
}
