package com.elvavan.cnmeach.common.util.audio.record;

import android.view.View;

/**
 * The play button plays the take, or stops it while it plays.
 */
class PlayClickListener implements View.OnClickListener {
	final AudioRecordTask task;

	PlayClickListener(AudioRecordTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.togglePlayback();
	}
}
