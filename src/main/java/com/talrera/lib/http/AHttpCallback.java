package com.talrera.lib.http;

/**
 * Download listener whose hooks do nothing until overridden.
 */
public abstract class AHttpCallback implements DownloadListener {
	@Override
	public void onDownloadStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount) {
	}

	@Override
	public void onDownloadProgress(int progress, long fileCount) {
	}

	@Override
	public void onDownloadComplete(String filePath) {
	}

	@Override
	public void onDownloadError(Exception exception) {
	}

	@Override
	public void onDownloadCancelled() {
	}
}
