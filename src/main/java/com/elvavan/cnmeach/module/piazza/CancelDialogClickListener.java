/*
 * Click handler that closes the dialog held by its PlazaSelectUserActivity's dialogHelper; it
 * takes no other action.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class CancelDialogClickListener implements android.view.View.OnClickListener {
	final PlazaSelectUserActivity activity;
	CancelDialogClickListener(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialogHelper.dismissDialog();
	}
}
