package com.elvavan.cnmeach.common.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * A status-bar notification being built: plain or with a progress bar. getNotification gives the
 * platform notification of the current settings.
 */
public class ALNotification {
	static final String CHANNEL_ID = "downloads";

	public enum ALNotificationType {
		AL_NOTIFICATION_TYPE_NORMAL, AL_NOTIFICATION_TYPE_PROGRESS
	}

	private final Context context;
	private ALNotificationType type;
	private String ticker;
	private String title;
	private String contentText;
	private int smallIcon = android.R.drawable.stat_sys_download;
	private int id;
	private PendingIntent contentIntent;
	private int progressMax;
	private int progress;
	private boolean indeterminate;

	public ALNotification(Context context, ALNotificationType type, String ticker) {
		this.context = context;
		this.type = type;
		this.ticker = ticker;
	}

	/** An intent that opens nothing, for notifications that are only shown. */
	public static PendingIntent getDefaultIntent(Context context) {
		return PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
	}

	public void setType(ALNotificationType type) {
		this.type = type;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContentText(String text) {
		this.contentText = text;
	}

	public void setSmallIcon(int icon) {
		this.smallIcon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setContentIntent(PendingIntent intent) {
		this.contentIntent = intent;
	}

	public void setProgress(int max, int progress, boolean indeterminate) {
		this.progressMax = max;
		this.progress = progress;
		this.indeterminate = indeterminate;
	}

	public Notification getNotification() {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = NotificationHelper.getManager(context);
			if (nm.getNotificationChannel(CHANNEL_ID) == null) {
				nm.createNotificationChannel(
						new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
			}
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(smallIcon).setTicker(ticker).setContentTitle(title).setContentText(contentText)
				.setContentIntent(contentIntent);
		if (type == ALNotificationType.AL_NOTIFICATION_TYPE_PROGRESS) {
			builder.setOngoing(true).setProgress(progressMax, progress, indeterminate);
		} else {
			builder.setAutoCancel(true);
		}
		return builder.build();
	}
}
