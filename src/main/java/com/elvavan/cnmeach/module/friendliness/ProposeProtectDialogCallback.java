/*
 * Dialog callback that opens ProtectInfoActivity when the user confirms, passing the target user's
 * jid and the current user's own jid as protector.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.protect.ProtectInfoActivity;

class ProposeProtectDialogCallback implements DialogCallback {
    final SelectProposeObjectActivity activity;

    ProposeProtectDialogCallback(SelectProposeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, ProtectInfoActivity.class);
		// targetUser must be non-null by the time this dialog is confirmed.
		intent.putExtra("jid", activity.targetUser.getJid());
		intent
				.putExtra(
						"protector", App.myVcard.getJid());
		activity.startMyActivity(intent);
	}
}
