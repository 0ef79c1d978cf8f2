package com.talrera.lib.http;

/**
 * Progress and outcome of a file download.
 */
public interface DownloadListener {
	void onDownloadStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount);

	void onDownloadProgress(int progress, long fileCount);

	void onDownloadComplete(String filePath);

	void onDownloadError(Exception exception);

	void onDownloadCancelled();
}
