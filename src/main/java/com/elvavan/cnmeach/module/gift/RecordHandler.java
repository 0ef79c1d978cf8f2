/*
 * Handler for recording events in EditGiftAcitivty. Message 0 moves the level bar, and message 1
 * stops the recorder and closes the popup.
 */
package com.elvavan.cnmeach.module.gift;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
	RecordHandler(EditGiftAcitivty acitivty) {
		super();
		activity = acitivty;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			// arg1 is scaled to a percentage against 32768, so 16384 gives 50. Values above 32768
			// are capped at 100.
			int percent = msg.arg1 * 100 / 32768;
			if (percent > 100) {
				percent = 100;
			}
			if (activity.beatProgress != null) {
				activity.beatProgress.setProgress(percent);
			}
			break;
		case 1:
			activity.recorderTask.stop();
			activity.recordPopup.dismiss();
			break;
		}
	}

	final EditGiftAcitivty activity;
}
