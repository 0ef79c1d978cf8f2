package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * Leaves the organization plaza some minutes after the screen went off, unless the plaza is opened again first.
 */
public class PlazaOrgLogoutTimer {
	private static final long DELAY_MS = 5 * 60 * 1000L;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Runnable logout = new Runnable() {
		@Override
		public void run() {
			App.isLoginOrgPlaza = false;
			Intent intent = new Intent(Events.ACTION_REQUEST_PLAZA_LOGOUT);
			intent.putExtra("group", "1");
			App.ctx.sendBroadcast(intent);
		}
	};

	public static void startTimer() {
		handler.removeCallbacks(logout);
		handler.postDelayed(logout, DELAY_MS);
	}

	public static void stopTimer() {
		handler.removeCallbacks(logout);
	}
}
