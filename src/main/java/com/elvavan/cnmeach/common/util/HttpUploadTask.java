package com.elvavan.cnmeach.common.util;

import java.util.Map;

/**
 * Uploads one file in the background.
 */
class HttpUploadTask implements Runnable {
	final String actionUrl;
	final String filePath;
	final String username;
	final Map<String, String> headerInfo;

	HttpUploadTask(String actionUrl, String filePath, String username, Map<String, String> headerInfo) {
		this.actionUrl = actionUrl;
		this.filePath = filePath;
		this.username = username;
		this.headerInfo = headerInfo;
	}

	@Override
	public void run() {
		HttpUploadUtil.uploadFile(actionUrl, filePath, username, headerInfo);
	}
}
