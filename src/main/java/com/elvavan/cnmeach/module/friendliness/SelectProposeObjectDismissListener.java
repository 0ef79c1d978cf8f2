/*
 * Click listener that only closes the dialog owned by its AlertDialogUtil; the stored activity
 * reference plays no part in onClick.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class SelectProposeObjectDismissListener implements View.OnClickListener {
    final SelectProposeObjectActivity activity;
    final AlertDialogUtil dialogUtil;

    SelectProposeObjectDismissListener(SelectProposeObjectActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
