/*
 * Runs when the smiley dialog closes. It puts the editor's flags back to the closed state so the
 * next toggle click opens the picker again.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;

class EditPersonIntroSmileDismissListener implements DialogInterface.OnDismissListener {

	final EditPersonIntroSmileToggleListener parent;

	EditPersonIntroSmileDismissListener(EditPersonIntroSmileToggleListener editPersonIntroSmileToggleListener) {
		parent = editPersonIntroSmileToggleListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		parent.activity.dirty = false;
		parent.activity.editable = true;
		// The app-wide dialog flag is cleared before the service is notified.
		App.isUIDialogShowing	 = false;
		App.notifyServiceUIdialogDismiss();
	}
}
