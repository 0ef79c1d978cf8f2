/*
 * Callbacks for a download task: onStart before work, onProgress per update, onFinish on success,
 * onError on failure or unknown size.
 */
package com.talrera.live.utils.net.download;

public interface DownloadCallback
{
	void onStart(String fileName);

	void onProgress(ALHttpDownloadTask download);

	void onFinish(ALHttpDownloadTask download);

	void onError(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode, String fileName, ALHttpDownloadTask download);

}
