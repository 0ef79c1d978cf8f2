/*
 * Runnable that ApkDownloadListener posts for each progress callback; it copies the task's
 * progress into the notification.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;

class DownloadProgressRunnable
		implements Runnable {
	final ApkDownloadListener owner;
	final ALHttpDownloadTask task;

	DownloadProgressRunnable(
			ApkDownloadListener listener,
			ALHttpDownloadTask downloadTask) {
		owner = listener;
		task = downloadTask;
	}

	@Override
	public void run() {
		// Refreshes only when the percentage changed. For example, three callbacks at 37% cause
		// one notification update.
		if (owner.progress != task.getProgress()) {
			owner.progress = task.getProgress();
			ApkDownloadUtil.updateDownloadProgress(
					ApkDownloadUtil.appContext,
					owner.notification, task.getProgress(),
					task.getSavePath(),
					task.getFileName());
		}
	}
}
