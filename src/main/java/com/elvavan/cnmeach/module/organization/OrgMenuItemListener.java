package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * An entry of the organisation "more" menu.
 */
class OrgMenuItemListener implements DialogInterface.OnClickListener {
	final OrganizationActivity activity;
	final AlertDialogUtil dialog;

	OrgMenuItemListener(OrganizationActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();
		activity.handleMenuItem(which);
	}
}
