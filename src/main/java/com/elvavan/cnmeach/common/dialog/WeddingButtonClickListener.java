package com.elvavan.cnmeach.common.dialog;

import android.view.View;

/**
 * Closes the wedding dialog and hands the state of its check box to the wedding listener.
 */
class WeddingButtonClickListener implements View.OnClickListener {
	final AlertDialogCreator creator;

	WeddingButtonClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onClick(View v) {
		creator.dismissDialog();
		if (creator.weddingBtnListen != null) {
			creator.weddingBtnListen.onChecked(creator.isCheck);
		}
	}
}
