/*
 * Click listener that only closes the dialog owned by the AlertDialogUtil it was built with; the
 * stored activity reference plays no part in onClick.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class MyIntimateFriendsDismissListener implements View.OnClickListener {
    final MyIntimateFriendsActivity activity;
    final AlertDialogUtil dialogUtil;

    MyIntimateFriendsDismissListener(MyIntimateFriendsActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}

}
