package com.elvavan.cnmeach.common.util;

import android.content.Context;

/**
 * Downloads a new version of the app into the update folder, with progress in the notification
 * bar (ApkDownloadUtil does the work).
 */
public class ApkUpdateDownloader {
	public static void download(Context context, String url, String saveDir, String fileName) {
		ApkDownloadUtil.download(context, url, saveDir, fileName);
	}
}
