/*
 * Click listener that only closes the dialog owned by its AlertDialogUtil; nothing else happens
 * when the view is pressed.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class SelectProposeObjectCancelListener implements View.OnClickListener {
    final SelectProposeObjectActivity activity;
    final AlertDialogUtil dialogUtil;

    SelectProposeObjectCancelListener(SelectProposeObjectActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();

	}
}
