package com.elvavan.cnmeach.common.util.net.download;

/**
 * Events of an ALHttpDownloadTask.
 */
public interface DownloadListener {
	public void onPreDownload(String name);

	public void onUpdateProcess(ALHttpDownloadTask task);

	public void onDownloadFinish(ALHttpDownloadTask task);

	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode error, String name, ALHttpDownloadTask task);
}
