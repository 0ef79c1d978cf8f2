package com.elvavan.cnmeach.common.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The close mark of a titled list dialog.
 */
class CloseClickListener implements View.OnClickListener {
	final AlertDialogCreator creator;
	final Dialog dialog;

	CloseClickListener(AlertDialogCreator creator, Dialog dialog) {
		this.creator = creator;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		creator.dismissDialog();
	}
}
