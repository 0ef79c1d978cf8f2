package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;

import java.io.File;

/**
 * Hold-to-talk recording for a chat box: pressing the button records into a temp file under the
 * audio folder, releasing it stops; the screen's handler gets message 2 each second while
 * recording and message 3 when a long enough recording is ready in audioFile. The lamp view shows
 * the input level while recording.
 */
public class ChatRecordUtil {
	public static final String fileSuffix = ".amr";

	final String tag = "ChatRecordUtil";
	Context context;
	File audioDir;
	File audioFile;
	VideoRecorder recorder = new VideoRecorder();
	long startTime;
	long endTime;
	int recordSeconds;
	volatile boolean recording;
	volatile boolean recordStopped = true;
	boolean cancelled;
	Handler recordHandler;
	private Button pressButton;
	private LinearLayout lampView;

	/** Messages: 0 shows the lamp, 1 hides it, 2 sets its level from arg1 (0..100). */
	final Handler voiceDialogHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (lampView == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				lampView.setVisibility(View.VISIBLE);
				break;
			case 1:
				lampView.setVisibility(View.GONE);
				break;
			case 2:
				if (lampView.getBackground() != null) {
					lampView.getBackground().setLevel(msg.arg1 * 100);
				}
				break;
			default:
				break;
			}
		}
	};

	final Handler timerHandler = new Handler(Looper.getMainLooper());
	final Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			if (recording && !recordStopped) {
				recordSeconds++;
				recordHandler.sendEmptyMessage(2);
				timerHandler.postDelayed(this, 1000);
			}
		}
	};

	/** Wires the hold-to-talk button of the throw-ball chat box. */
	public void initThrowBallData(Context context, Button pressButton, View dialogView, LinearLayout lampView,
			Handler recordHandler) {
		this.context = context;
		this.pressButton = pressButton;
		this.lampView = lampView;
		this.recordHandler = recordHandler;
		this.audioDir = null;
		pressButton.setOnTouchListener(new RecordTouchListener(this));
	}

	/** Shows the button as held while recording and as idle after. */
	void dressVoiceMsgView(boolean pressed) {
		cancelled = false;
		if (pressButton != null) {
			pressButton.setPressed(pressed);
			pressButton.setText(pressed ? R.string.string_release_to_send : R.string.string_press_to_talk);
		}
		if (!pressed) {
			voiceDialogHandler.sendEmptyMessage(1);
		}
	}
}
