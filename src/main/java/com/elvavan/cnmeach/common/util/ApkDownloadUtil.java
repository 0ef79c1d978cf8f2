/*
 * Starts APK downloads and builds the progress, completion and failure notifications that
 * ApkDownloadListener shows. download stores the context in appContext and hands one shared
 * listener to DownloadTaskStarter. The listener then calls back into the package-private helpers
 * here. Each helper reads its strings from appContext, so download must run before any of them.
 */
package com.elvavan.cnmeach.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.net.download.DownloadTaskStarter;
import com.elvavan.cnmeach.common.util.notification.ALNotification;
import com.elvavan.cnmeach.common.util.notification.NotificationHelper;

public class ApkDownloadUtil{

	/**
	 * Set on each download call; the helpers and the listener read their strings and context from
	 * it.
	 */
	static Context appContext;

	// shared listener for every APK download
	private static DownloadListener downloadListener = new ApkDownloadListener();

	public static void download(Context context, String url, String savePath, String title) {
		
		appContext = context;
		DownloadTaskStarter.startDownload(context, url, savePath, title, downloadListener);
	}
	
	static ALNotification showDownloadStartNotification(Context context,String name) {
		// The title is set again below, so an empty name falls back to the fixed text instead of a
		// formatted string with an empty name.
		ALNotification an = new ALNotification(context, ALNotification.ALNotificationType.AL_NOTIFICATION_TYPE_PROGRESS, String.format(appContext.getString(R.string.string_download_prepare),name));
		if(!TextUtils.isEmpty(name)) {
			an.setTitle(String.format(appContext.getString(R.string.string_download_prepare),name));
		}else {
			an.setTitle("正在获取文件名");
		}
		an.setContentText(appContext.getString(R.string.string_downloading_process)+ " 0%");
		an.setSmallIcon(R.drawable.ic_launcher);
		// A fixed id makes every update and the final completion or failure replace this one
		// notification instead of adding new ones.
		an.setId(-2073947336);
		an.setContentIntent(ALNotification.getDefaultIntent(context));
		an.setProgress(100, 0, false);
		NotificationHelper.getManager(context).notify(an.getId(), an.getNotification());
		return an;

	}
	
	/**
	 * pro is a percentage out of 100. For example, pro 42 shows "42%" with the bar at 42 of 100.
	 */
	static void updateDownloadProgress(Context context,ALNotification an,int pro,String savePath,String name) {
		
		an.setProgress(100, pro, false);
		an.setTitle(String.format(appContext.getString(R.string.string_downloading_apk), name));
		an.setContentText(appContext.getString(R.string.string_downloading_process)+ " "+ pro +"%");
		// Only at 100 does tapping the notification start an install; if getInstallIntent returns
		// null, the default intent set at start is kept.
		if(pro == 100) {
			an.setTitle(String.format(appContext.getString(R.string.string_downloading_complete), name));
			an.setTicker(String.format(appContext.getString(R.string.string_downloading_complete), name));
			Intent i = AndroidUtils.getInstallIntent(context, savePath);
			if(i != null ) {
				an.setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		NotificationHelper.getManager(context).notify(an.getId(), an.getNotification());
	}
	
	static void showDownloadFailure(Context context,ALNotification an,ALHttpDownloadTask.ALHttpDownloadErrorCode error, String name) {
		// The progress notification is cancelled and then re-posted under the same id as a normal
		// type, so the failure replaces the progress bar.
		NotificationHelper.cancel(appContext, an);
		an.setType(ALNotification.ALNotificationType.AL_NOTIFICATION_TYPE_NORMAL);
		an.setTicker(String.format(appContext.getString(R.string.string_downloading_fail), name));
		an.setTitle("下载失败");
		// Only the external storage error gets its own title; every other error code gets the
		// network error title.
		switch (error) {
		case AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE:
			an.setTitle(String.format(appContext.getString(R.string.string_downloading_fail_for_sdcard_error), name));
			break;
		default:
			an.setTitle(String.format(appContext.getString(R.string.string_downloading_fail_for_net_error), name));
			break;
		}
		NotificationHelper.getManager(context).notify(an.getId(), an.getNotification());
	}

}
