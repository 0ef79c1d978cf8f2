package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "I know" of the waiting-for-the-other-side wedding dialog.
 */
class WaitDialogDismissListener implements View.OnClickListener {
	final NewPersonInfo personInfo;
	final AlertDialogUtil dialog;

	WaitDialogDismissListener(NewPersonInfo personInfo, AlertDialogUtil dialog) {
		this.personInfo = personInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
