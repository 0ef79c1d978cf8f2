package com.elvavan.cnmeach.common.util;

import android.os.Handler;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.notification.ALNotification;
import com.elvavan.cnmeach.common.util.notification.NotificationHelper;

final class ApkDownloadListener
		implements DownloadListener {
	ALNotification an = null;
	int progress = 0;

	@Override
	public void onUpdateProcess(final ALHttpDownloadTask task) {
		new Handler().post(new DownloadProgressRunnable(this, task));
	}

	@Override
	public void onDownloadFinish(ALHttpDownloadTask task) {
		App.isDownloadingApk = false;
		NotificationHelper.cancel(
				ApkDownloadUtil.appContext, an);
		ApkDownloadUtil.updateDownloadProgress(
				ApkDownloadUtil.appContext, an,
				100, task.getSavePath(),
				task.getFileName());
	}

	@Override
	public void onPreDownload(String name) {
		App.isDownloadingApk = true;
		an = ApkDownloadUtil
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
				ApkDownloadUtil.appContext, an, error,
				name);
	}
}
