/*
 * Cancel listener for a ProcessTask's dialog that keeps the task but takes no action when the
 * dialog is cancelled.
 */
package com.elvavan.cnmeach.notused;

import android.content.DialogInterface;

class ProcessTaskCancelListener implements DialogInterface.OnCancelListener {
	final PersonPageRecommendedBackgroudActivity.ProcessTask task;

	ProcessTaskCancelListener(
			PersonPageRecommendedBackgroudActivity.ProcessTask processTask) {
		this.task = processTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Do nothing.
	}
}
