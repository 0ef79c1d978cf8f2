/*
 * Dialog callback that opens MadeSincerityStoneActivity when the user confirms, for the stone id
 * in the target user's relation, with isMading set to true.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.protect.MadeSincerityStoneActivity;

class ProposeStoneDialogCallback implements DialogCallback{
    final SelectProposeObjectActivity activity;

    ProposeStoneDialogCallback(SelectProposeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity,MadeSincerityStoneActivity.class);
		// targetUser and its relation must be non-null here. SelectProposeObjectHandler assigns
		// targetUser before it shows its stone dialogs.
		intent.putExtra("id", activity.targetUser.getRelation().getStoneId());
		intent.putExtra("isMading", true);
		activity.startMyActivity(intent);
	}
}
