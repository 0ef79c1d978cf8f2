package com.elvavan.cnmeach.common.util.audio.record;

import android.view.View;

/**
 * The close mark of the record window closes it.
 */
class CloseClickListener implements View.OnClickListener {
	final AudioRecordTask task;

	CloseClickListener(AudioRecordTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.dismiss();
	}
}
