package com.elvavan.cnmeach.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again with the AlarmManager (the push polling of MyPushService), and
 * stops that.
 */
public final class AlarmScheduler {
	private AlarmScheduler() {
	}

	private static PendingIntent pending(Context context, Class<?> service, String action) {
		Intent intent = new Intent(context, service);
		intent.setAction(action);
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** Starts the service now and then every intervalMs milliseconds. */
	public static void startAlarm(Context context, long intervalMs, Class<?> service, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (manager == null) {
			return;
		}
		PendingIntent operation = pending(context, service, action);
		manager.cancel(operation);
		manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalMs,
				operation);
	}

	/** Stops the repeated start of the service. */
	public static void cancelAlarm(Context context, Class<?> service, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (manager != null) {
			manager.cancel(pending(context, service, action));
		}
	}
}
