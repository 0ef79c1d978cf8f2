/*
 * Click handler tied to a PlazaSelectUserActivity; a click only dismisses the dialog held by the
 * activity's dialogHelper.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class ConfirmDialogClickListener implements android.view.View.OnClickListener {
	final PlazaSelectUserActivity activity;
	ConfirmDialogClickListener(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialogHelper.dismissDialog();
	}
}
