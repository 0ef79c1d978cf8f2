package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The cancel button of the plaza view's not-enough-coins dialog: only closes it.
 */
class NoMoneyCancelListener implements View.OnClickListener {
	final CopyOfPlazaaaaView plazaView;
	final AlertDialogUtil dialog;

	NoMoneyCancelListener(CopyOfPlazaaaaView plazaView, AlertDialogUtil dialog) {
		this.plazaView = plazaView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
