/*
 * Dialog callback whose confirm action goes straight to the propose screen through
 * gotoProposeActivity.
 */
package com.elvavan.cnmeach.module.friendliness;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class SelectProposeObjectDialogCallback implements DialogCallback {

    final SelectProposeObjectActivity activity;

    SelectProposeObjectDialogCallback(SelectProposeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onConfirm() {
		activity.gotoProposeActivity();
	}
}
