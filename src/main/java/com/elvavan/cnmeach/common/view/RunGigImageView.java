/*
 * An ImageView that steps through an array of frames on a timer by sending messages to its
 * handler. init() sets the frames, the interval, the end time and the final image. start() then
 * runs a FrameThread that sends message 0 each interval until the duration passes (unless loop is
 * set) or stop() clears running, then sends message 1. startForce() instead posts frameRunnable
 * after one interval, without a thread.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RunGigImageView extends ImageView {
	long interval;
	int[] frames;
	boolean running = true;
	int resultImageRes = -1;
	int frameCounter = 0;
	private long endTime = -1;
	public boolean loop = false;

	private boolean finishPending = true;

	Handler handler = new RunGigHandler(this);

	private FrameThread ticker;

	private class FrameThread extends Thread {
		@Override
		public void run() {
			// With duration 3000 and interval 100, ticks go out at about 0, 100, up to 2900 ms.
			// After the sleep that ends near 3000 ms the end-time check breaks, so about 30 ticks
			// are sent.
			while (running) {
				if (handler != null) {
					Message message = handler.obtainMessage();
					message.what = 0;
					handler.sendMessage(message);
					SystemClock.sleep(interval);

					if (loop || System.currentTimeMillis() < endTime) {
					} else {
						break;
					}
				} else {
					break;
				}
			}

			if (finishPending) {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			} else {
				handler.removeMessages(0);
				finishPending = true;
			}
		}
	};

	public RunGigImageView(Context context) {
		super(context);
	}

	public RunGigImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RunGigImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * resultImageRes is the drawable shown when the thread run ends (message 1); frames always
	 * start at the first one. -1 means not set up, and start() then does nothing.
	 */
	public void init(long duration, long interval, int[] frames, int resultImageRes) {
		this.interval = interval;
		this.frames = frames;
		this.resultImageRes = resultImageRes;
		frameCounter = 0;

		endTime = System.currentTimeMillis() + duration;
	}

	public void start() {
		// Without a prior init() both guards hold and nothing starts.
		if (frames == null || resultImageRes == -1) {
			return;
		}
		running = true;
		handler.removeMessages(0);
		ticker = new FrameThread();
		ticker.start();
	}

	public void stop() {
		running = false;
	}

	private Runnable frameRunnable = new RunGigTickRunnable(this);

	public void startForce() {
		handler.removeCallbacks(frameRunnable);
		if (frames == null || resultImageRes == -1) {
			return;
		}
		running = true;
		handler.removeMessages(0);
		handler.postDelayed(frameRunnable, interval);
	}

	public void stopForce() {
		handler.removeCallbacks(frameRunnable);
		running = false;
		handler.removeMessages(0);
	}
}
