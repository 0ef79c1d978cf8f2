package com.elvavan.cnmeach.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Tells the events listener of a custom dialog about the back key; the dialog itself decides
 * whether it may be cancelled.
 */
class CustomDialogKeyListener implements DialogInterface.OnKeyListener {
	final AlertDialogCreator creator;

	CustomDialogKeyListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (creator.mAlertDialogEventsListener != null) {
				creator.mAlertDialogEventsListener.onBackPressed();
			}
		}
		return false;
	}
}
