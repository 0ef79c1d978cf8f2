package com.elvavan.cnmeach.module.meet;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The OK button of the no-chance-left dialog: closes it.
 */
class NoChanceDialogListener implements View.OnClickListener {
	final XieHouActivity activity;
	final AlertDialogUtil dialog;

	NoChanceDialogListener(XieHouActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
