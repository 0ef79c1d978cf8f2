package com.elvavan.cnmeach.common.util.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification manager, and removing a shown notification.
 */
public class NotificationHelper {
	public static NotificationManager getManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static void cancel(Context context, ALNotification notification) {
		if (notification != null) {
			getManager(context).cancel(notification.getId());
		}
	}
}
