package com.elvavan.cnmeach.common.util.net.upload;

/**
 * Events of an ALHttpUploadTask.
 */
public interface UploadListener {
	public void onPreUpload(ALHttpUploadTask task);

	public void onUpdateProcess(ALHttpUploadTask task);

	public void onUploadFinish(ALHttpUploadTask task);

	public void onUploadFail(ALHttpUploadTask task, ALHttpUploadTask.ALHttpUploadErrorCode error);
}
