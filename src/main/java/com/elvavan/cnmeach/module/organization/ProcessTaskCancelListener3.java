/*
 * Dialog cancel listener that holds a ProcessTask of the detail activity; its onCancel body is
 * empty.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

class ProcessTaskCancelListener3 implements DialogInterface.OnCancelListener {

	final OrganizationDetailActivity.ProcessTask task;

	ProcessTaskCancelListener3(OrganizationDetailActivity.ProcessTask task) {

		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
