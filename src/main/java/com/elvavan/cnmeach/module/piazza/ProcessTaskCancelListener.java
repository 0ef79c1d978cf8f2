/*
 * Dialog cancel listener built with a NewPlazaAudioRecordActivity.ProcessTask, ready to be
 * attached through DialogInterface.OnCancelListener.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.DialogInterface;

class ProcessTaskCancelListener implements DialogInterface.OnCancelListener {

	private NewPlazaAudioRecordActivity.ProcessTask task;

	ProcessTaskCancelListener(NewPlazaAudioRecordActivity.ProcessTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
