package com.elvavan.cnmeach.common.util;

/**
 * Runs beside a hold-to-talk recording: counts its seconds for the screen and passes the input
 * level to the lamp five times a second, until the recording stops.
 */
class RecordRunnable implements Runnable {
	final RecordTouchListener listener;

	RecordRunnable(RecordTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ChatRecordUtil util = listener.recordUtil;
		util.recordSeconds = 0;
		util.recording = true;
		int ticks = 0;
		while (!util.recordStopped) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				break;
			}
			if (util.recordStopped) {
				break;
			}
			int level = Math.min(100, util.recorder.getMaxAmplitude() * 100 / 32767);
			util.voiceDialogHandler.sendMessage(util.voiceDialogHandler.obtainMessage(2, level, 0));
			if (++ticks % 5 == 0) {
				util.recordSeconds++;
				util.recordHandler.sendEmptyMessage(2);
			}
		}
	}
}
