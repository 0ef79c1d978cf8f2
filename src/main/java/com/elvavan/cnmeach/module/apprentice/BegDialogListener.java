package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Button of a master/apprentice reminder; after the graduation notice (type 4) the status is
 * asked for again.
 */
class BegDialogListener implements View.OnClickListener {
	final MasterAndApprenticeActivity activity;
	final AlertDialogUtil dialog;
	final int type;

	BegDialogListener(MasterAndApprenticeActivity activity, AlertDialogUtil dialog, int type) {
		this.activity = activity;
		this.dialog = dialog;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		if (type == 4) {
			activity.sendBroadcast(new Intent(Events.ACTION_REQEUST_MASTER_AND_APPRENTICE_STATUS));
		}
	}
}
