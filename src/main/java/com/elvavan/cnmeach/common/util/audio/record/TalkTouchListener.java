package com.elvavan.cnmeach.common.util.audio.record;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hold to talk: pressing starts the recording, lifting or cancelling stops it.
 */
class TalkTouchListener implements View.OnTouchListener {
	final AudioRecordTask task;

	TalkTouchListener(AudioRecordTask task) {
		this.task = task;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		task.dispatchMode(event.getAction());
		return true;
	}
}
