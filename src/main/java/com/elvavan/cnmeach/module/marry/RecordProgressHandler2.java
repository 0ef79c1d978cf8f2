/*
 * Turns recording messages into UI updates. Message what 0 carries an amplitude level in arg1,
 * which is shown as 0–100 progress on the recording beat. Message what 1 stops the recorder and
 * closes the recording popup.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Handler;
import android.os.Message;

class RecordProgressHandler2 extends Handler {
	final WeddingCerArrangeActivity activity;

	RecordProgressHandler2(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The level is scaled against 32768. For example, arg1 16384 gives 50. Any result
			// above 100 is clamped to 100 on the next line.
			int baseProgress = (100 * msg.arg1) / (Short.MAX_VALUE + 1);
			int realProgress = baseProgress <= 100 ? baseProgress : 100;
			if (activity.recordingBeat != null)
				activity.recordingBeat.setProgress(realProgress);
			break;
		case 1:
			activity.recorderTask.stop();
			activity.recordPopup.dismiss();
			break;
		}
	}
}
