package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down the seconds of free plaza posting; while TEMP_TATOLCOUNT is above 0 posts are free.
 */
public class PlazaFreeTimer {
	public static long TEMP_TATOLCOUNT = 0;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (TEMP_TATOLCOUNT > 0) {
				TEMP_TATOLCOUNT--;
				handler.postDelayed(this, 1000L);
			}
		}
	};

	public static void startTimer(int seconds) {
		handler.removeCallbacks(tick);
		TEMP_TATOLCOUNT = seconds;
		handler.postDelayed(tick, 1000L);
	}

	public static void stopTimer() {
		handler.removeCallbacks(tick);
		TEMP_TATOLCOUNT = 0;
	}
}
