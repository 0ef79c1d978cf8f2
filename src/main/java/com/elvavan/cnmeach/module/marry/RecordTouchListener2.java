/*
 * Implements press-and-hold voice recording. On touch down it opens the popup, stops plaza audio
 * and, if external storage is mounted, starts recording to App.AUDIO_PATH. On touch up or cancel
 * it stops the recorder and closes the popup. Unless pendingFlag is set, it keeps the take only
 * when it lasted longer than one second.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

class RecordTouchListener2 implements View.OnTouchListener {
	final WeddingCerArrangeActivity activity;

	RecordTouchListener2(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// b is never changed, so the no-storage branch returns false from ACTION_DOWN. Android
		// then sends this listener no more events for that gesture.
		boolean b = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startTime = System.currentTimeMillis();
			activity.showRecordPopup();
			// Plaza playback is stopped before recording begins.
			PlazaFragment.stopPlazaAudioPlay();
			String storageState = Environment.getExternalStorageState();
			// Without mounted storage, the popup that was just opened is closed again and a toast
			// is shown.
			if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
				try {
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_no_sd_memory_card));
					activity.recordPopup.dismiss();
					return b;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					activity.startRecording(App.AUDIO_PATH);
					// Returning true consumes the down event, so the matching up or cancel reaches
					// this listener.
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			LogUtil2.log("关闭对话框");
			// Progress messages (what 0) still queued are removed, so the beat is not updated
			// after the popup closes.
			activity.uiHandler.removeMessages(0);
			activity.recorderTask.stop();
			activity.recordPopup.dismiss();
			if (!activity.pendingFlag) {

				activity.endTime = System.currentTimeMillis();
				// The duration is truncated to whole seconds. A 1.9 s hold gives 1, which fails
				// the check below; a 2.0 s hold gives 2 and passes.
				long distance = (activity.endTime - activity.startTime)
						/ 1000L;
				if (distance > 1) {
					if (activity.recorderTask != null) {
						// The take is marked as recorded only if the recorder's output file
						// actually exists.
						if (activity.recorderTask.getOutPutFile().exists()) {
							// 录制成功
							activity.setRecordedState();
						}
					}
				} else {
					// For a take that is too short, the stored voice length is cleared and a toast
					// is shown.
					activity.clearVoiceLength();
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_record_less_time));
				}
			}
		}
		return true;
	}
}
