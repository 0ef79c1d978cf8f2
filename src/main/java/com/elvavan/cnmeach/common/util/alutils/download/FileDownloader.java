package com.elvavan.cnmeach.common.util.alutils.download;

import android.content.Context;

/**
 * Fetches one media file by url into the picture or sound folder, saved under the name token
 * (MediaDownloadManager does the work and announces the result).
 */
public class FileDownloader {
	private static final FileDownloader instance = new FileDownloader();

	public static FileDownloader getInstance() {
		return instance;
	}

	public void download(Context context, String url, String token, boolean isPhoto) {
		MediaDownloadManager.getInstance().downloadUrl(context, url, token, isPhoto);
	}
}
