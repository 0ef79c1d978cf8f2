package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * Button of a master/apprentice reminder; after the graduation notice (type 4) the status is
 * asked for again.
 */
class CreatorDialogListener implements DialogCallback {
	final MasterAndApprenticeActivity activity;
	final int type;
	final AlertDialogCreator creator;

	CreatorDialogListener(MasterAndApprenticeActivity activity, int type, AlertDialogCreator creator) {
		this.activity = activity;
		this.type = type;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		if (type == 4) {
			activity.sendBroadcast(new Intent(Events.ACTION_REQEUST_MASTER_AND_APPRENTICE_STATUS));
		}
	}
}
