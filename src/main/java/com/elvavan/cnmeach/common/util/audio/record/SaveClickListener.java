package com.elvavan.cnmeach.common.util.audio.record;

import android.view.View;

/**
 * The save button keeps the take.
 */
class SaveClickListener implements View.OnClickListener {
	final AudioRecordTask task;

	SaveClickListener(AudioRecordTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.onSaveRequested();
	}
}
