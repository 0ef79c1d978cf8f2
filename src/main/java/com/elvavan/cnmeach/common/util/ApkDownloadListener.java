/*
 * Shows download progress for an APK in a notification, using callbacks from a download task.
 * onPreDownload creates the notification and marks App.isDownloadingApk. Progress callbacks post a
 * DownloadProgressRunnable, which updates that same notification. Finish and fail clear the flag
 * and hand the stored notification to ApkDownloadUtil to be finished or replaced with an error.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Handler;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.notification.ALNotification;
import com.elvavan.cnmeach.common.util.notification.NotificationHelper;

final class ApkDownloadListener
		implements DownloadListener {
	/**
	 * Null until onPreDownload runs; every later callback reads this field.
	 */
	ALNotification notification = null;
	/**
	 * Last progress value shown, kept so repeated callbacks can be skipped.
	 */
	int progress = 0;

	@Override
	public void onUpdateProcess(final ALHttpDownloadTask task) {
		// The Handler is created on the calling thread's Looper, so the update runs on that
		// thread's queue.
		new Handler().post(new DownloadProgressRunnable(this, task));
	}

	@Override
	public void onDownloadFinish(ALHttpDownloadTask task) {
		App.isDownloadingApk = false;
		NotificationHelper.cancel(
				ApkDownloadUtil.appContext, notification);
		// Passing 100 takes the completion branch, which sets the finished title and an install
		// intent on the re-posted notification.
		ApkDownloadUtil.updateDownloadProgress(
				ApkDownloadUtil.appContext, notification,
				100, task.getSavePath(),
				task.getFileName());
	}

	@Override
	public void onPreDownload(String name) {
		App.isDownloadingApk = true;
		notification = ApkDownloadUtil
				.showDownloadStartNotification(
						ApkDownloadUtil.appContext,
						name);
	}

	@Override
	public void onDownloadFail(
			ALHttpDownloadTask.ALHttpDownloadErrorCode error,
			String name, ALHttpDownloadTask task) {
		App.isDownloadingApk = false;
		ApkDownloadUtil.showDownloadFailure(
				ApkDownloadUtil.appContext, notification, error,
				name);
	}
}
