package com.elvavan.cnmeach.common.util.audio.record;

import android.view.View;

/**
 * The redo button drops the take and shows the talk button again.
 */
class RecallClickListener implements View.OnClickListener {
	final AudioRecordTask task;

	RecallClickListener(AudioRecordTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.cancelRecording();
	}
}
