/*
 * Touch handler for the plaza voice-record button that drives a shared ChatRecordUtil through its
 * fields and handlers. Pressing stops plaza audio, switches the record view on and stamps
 * startTime. When external storage is mounted, it also creates a temp audio file under
 * App.AUDIO_PATH, starts the recorder and a one-second timer, and sends message 2 to
 * recordHandler. Releasing or cancelling stops the timer and recorder and restores the view.
 * Unless recordUtil.cancelled is set, it then either sends message 3 or shows a too-short toast.
 * Every event returns false.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.io.File;

/**
 * 广场录音触摸
 * 
 */
class PlazaRecordTouchListener implements View.OnTouchListener {
	private final ChatRecordUtil recordUtil;
	
	PlazaRecordTouchListener(ChatRecordUtil recUtil){
		recordUtil=recUtil;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PlazaFragment.stopPlazaAudioPlay();// 停止广场的音频播放

			recordUtil.dressVoiceMsgView(true);
			recordUtil.voiceDialogHandler.sendEmptyMessage(0);// 重绘语音Dialog状态

			// Set before the storage check, so the release branch measures from this press even
			// when recording never started.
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
					// Without mounted storage the recorder is never started, and
					// voiceDialogHandler has already been sent message 1.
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

					// This drops any tick still pending from an earlier press before the count
					// restarts at zero.
					recordUtil.timerHandler.removeCallbacks(recordUtil.timerRunnable);
					recordUtil.recorder.startRecording(recordUtil.audioFile);// 开始录制语音
					recordUtil.recordSeconds = 0;
					recordUtil.recording = true;
					// The first tick is due one second after the recording starts.
					recordUtil.timerHandler.postDelayed(recordUtil.timerRunnable, 1000);// 控制计时
					recordUtil.recordHandler
							.sendEmptyMessage(2);
				} catch (Exception e) {
					// A failure while preparing or starting is only logged, and flags set before
					// the failing step keep their new values.
					e.printStackTrace();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 录音结束
			recordUtil.timerHandler.removeCallbacks(recordUtil.timerRunnable);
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
				// Integer division means a recording must last at least 2000 ms. For example, 1999
				// ms gives 1, which is not above 1, so it counts as too short.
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
