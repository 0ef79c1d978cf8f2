package tencent;

import com.elvavan.cnmeach.common.util.Mylog;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;

import java.io.File;

/**
 * Download of a network picture before a QQ upload: once saved, its local file becomes the
 * picture path of the client.
 */
class PictureDownloadListener implements DownloadListener {
	final ITencent api;

	PictureDownloadListener(ITencent api) {
		this.api = api;
	}

	@Override
	public void onUpdateProcess(ALHttpDownloadTask task) {
	}

	@Override
	public void onDownloadFinish(ALHttpDownloadTask task) {
		api.picturePath = new File(task.getSavePath(), task.getFileName()).getPath();
	}

	@Override
	public void onPreDownload(String name) {
	}

	@Override
	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode error, String name, ALHttpDownloadTask task) {
		Mylog.d("", "picture download failed: " + name);
	}
}
