package com.elvavan.cnmeach.module.meet;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The cancel button of the not-enough-money dialog: closes it.
 */
class RightCancelListener implements View.OnClickListener {
	final XieHouActivity activity;
	final AlertDialogUtil dialog;

	RightCancelListener(XieHouActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
