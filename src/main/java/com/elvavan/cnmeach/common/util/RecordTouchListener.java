/*
 * Touch handler for the chat voice-record button that works on a shared ChatRecordUtil. Pressing
 * switches the record view on and stamps startTime. When external storage is mounted, it also
 * creates a temp audio file under App.AUDIO_PATH, starts a RecordRunnable thread and then the
 * recorder. Releasing or cancelling stops the recorder, clears pending message 2 and sets the
 * flags. Unless recordUtil.cancelled is set, it then sends message 3 for long enough recordings or
 * shows a too-short toast. Every event returns false.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.io.File;

/**
 * 记录录音触摸的消息
 * 
 */
class RecordTouchListener implements View.OnTouchListener {
	final ChatRecordUtil recordUtil;
	
	RecordTouchListener(ChatRecordUtil recUtil){
		recordUtil=recUtil;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			recordUtil.dressVoiceMsgView(true);
			recordUtil.voiceDialogHandler.sendEmptyMessage(0);// 重绘语音Dialog状态

			// Set before the storage check, so the release branch always measures from this press.
			recordUtil.startTime = System.currentTimeMillis();

			if (!Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				try {
					ToastUtil2
							.getInstance()
							.showCenterToast(
									recordUtil.context.getResources()
											.getString(
													R.string.string_no_sd_memory_card));// 没有SD卡或SD卡内存不足
					recordUtil.voiceDialogHandler
							.sendEmptyMessage(1);
					// Without mounted storage the recorder is never started, and the dialog has
					// already been sent message 1.
					return false;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {

				try {
					recordUtil.audioDir = new File(App.AUDIO_PATH);
					if (!recordUtil.audioDir.exists()) {
						recordUtil.audioDir.mkdirs();
					}
					recordUtil.audioFile = null;
					File file = null;
					file = new File(App.AUDIO_PATH);
					if (!file.exists()) {
						file.mkdirs();
						Log.v(recordUtil.tag, "\u521b\u5efa\u5f55\u97f3\u6587\u4ef6\uff01" + file.exists());
					}
					
					// createTempFile gives every press a distinct file with the videorecorder
					// prefix inside audioDir.
					recordUtil.audioFile = File.createTempFile("videorecorder",
							ChatRecordUtil.fileSuffix, recordUtil.audioDir);

					recordUtil.recordStopped = false;

					// The worker thread gets this listener and starts before the recorder, and
					// nothing in this class stops it.
					new Thread(new RecordRunnable(this)).start();

					// A recorder start failure is caught on its own, so it is logged apart from
					// file-creation failures.
					try {
						recordUtil.recorder.startRecording(recordUtil.audioFile);// 开始录制语音
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 录音结束
			recordUtil.dressVoiceMsgView(false);
			recordUtil.recorder.stopRecording();// 停止录音
			// Message 2 is removed from both handlers, so none queued before the release is
			// handled after the stop.
			recordUtil.recordHandler.removeMessages(2);
			recordUtil.voiceDialogHandler.removeMessages(2);
			recordUtil.recording = false;
			recordUtil.recordStopped = true;
			// 以下为进度条在正常区域可以释放发送的状态
			if (!recordUtil.cancelled) {
				recordUtil.endTime = System.currentTimeMillis();
				// Integer division means at least 2000 ms is needed. For example, 1999 ms gives 1,
				// which is not above 1, so it is rejected as too short.
				if ((recordUtil.endTime - recordUtil.startTime) / 1000 > 1) {
					recordUtil.recordHandler
							.sendEmptyMessage(3);
				} else {
					ToastUtil2
							.getInstance()
							.showCenterToast(
									recordUtil.context.getResources()
											.getString(
													R.string.string_record_less_time));// 录音时间太短
					recordUtil.voiceDialogHandler
							.sendEmptyMessage(1);

				}
			}

		}
		return false;

	}

}
