/*
 * A button that records audio while held. Touches move it between three states, each shown by a
 * background and a label: 1 is idle, 2 is pressed, and 3 is dragged out of bounds. A long click is
 * routed to AudioRecordButtonLongClickListener. startRecord creates and starts a Recorder and sets
 * recording. On release, the recorder is stopped, the clip is reported through
 * RecordFinishListener, and resetState returns everything to idle.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.elvavan.cnmeach.R;
import com.talrera.lib.media.MediaManager;
import com.talrera.lib.media.recorder.Recorder;

public class AudioRecordButton extends Button {

	/**
	 * Starts at 1, so setState(1) on an idle button changes nothing.
	 */
	private int state = 1;
	private boolean recording;
	Recorder recorder;
	boolean timing = false;
	float recordTime = 0;

	Runnable timerRunnable = new AudioRecordButtonTimerRunnable(this);

	Handler delayHandler = new AudioRecordButtonHandler (this);

	public AudioRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MaiBei_record_audios";

		// Captured once; startRecord uses it for a 50 ms vibration after recording begins.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		setOnLongClickListener(new AudioRecordButtonLongClickListener (this));
	}

	private Vibrator vibrator;
	/**
	 * Any exception from creating or starting the recorder is swallowed before recording is set,
	 * so a failed start leaves recording false and a later release only resets the state.
	 */
	final void startRecord() {
		try {
			recorder = MediaManager.createRecoder(300000, new AudioRecordButtonRecorderListener (this));
			recorder.start();
			recording = true;

			vibrator.vibrate(50);
		}catch (Exception e){
		}
	}

	private RecordFinishListener finishListener;

	public interface RecordFinishListener{
		void onRecordFinished(float time, String filePath);
	}

	public void setAudioFinishRecorderListener(RecordFinishListener rl){
		finishListener = rl;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Every press shows state 2, whether or not recording has started.
			setState(2);

			break;
		case MotionEvent.ACTION_MOVE:
			// State 2 and 3 switch only once timing is true; until then moves are ignored.
			if (timing) {
				if (isOutOfBounds(x, y)) {
					setState(3);
				} else {
					setState(2);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing before recording has started only restores idle state; no recorder is
			// touched.
			if (!recording) {
				resetState();
				return super.onTouchEvent(event);
			}
			// A clip is reported only when timing is true, recordTime is at least 0.6 and the
			// state is 2. State 3 stops the recorder without reporting. The else branch also stops
			// it and posts message 274 after 1300 ms.
			if (timing
					&& !(recordTime < 0.6f)) {
				if (state == 2) {
					/***抬起的时候将recordTime传递过去**/
					recorder.stop();
					if(finishListener!=null){
						finishListener.onRecordFinished(recordTime, recorder.getFilePath());
					}
				} else if (state == 3) {
					recorder.stop();
				}
			} else {
				recorder.stop();
				delayHandler.sendEmptyMessageDelayed(274, 1300);
			}
			// Reset runs after every branch, so timing, recordTime and state are back to idle
			// before the next press.
			resetState();

			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 *恢复到原来状态
	 */
	private void resetState()
	{
		// Clears recording and zeroes recordTime, so the next release sees a fresh session.
		timing = false;
		setState(1);
		recording = false;
		recordTime = 0;
	}

	private boolean isOutOfBounds(int x, int y) {
		// Horizontal bounds are the button's width; vertically there is 50 px of slack. Example:
		// with height 100, y = -60 is out and y = 140 is in.
		return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
	}

	private void setState(int state)
	{
		// The background and text are only reset when the state really changes, which avoids
		// reapplying them on every move event.
		if (this.state != state)
		{
			this.state = state;
			switch (this.state)
			{
			case 1:
				this.setBackgroundResource(R.drawable.square_icon_yuyin);
				this.setText("按住 说话");
				break;
			case 2:
				this.setBackgroundResource(R.drawable.square_icon_yuyin_press);
				this.setText("手指上滑 结束");
				break;
			case 3:
				this.setBackgroundResource(R.drawable.square_icon_yuyin);
				this.setText("手指上滑，取消发送");
				break;
			}
		}
	}
	@Override
	public boolean onPreDraw() {
		return false;
	}
}
