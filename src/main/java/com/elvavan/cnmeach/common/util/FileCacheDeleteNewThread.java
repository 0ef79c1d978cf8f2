package com.elvavan.cnmeach.common.util;

import java.io.File;

/**
 * Removes a folder with everything in it, then tells the waiting callback.
 */
class FileCacheDeleteNewThread extends Thread {
	final String path;

	FileCacheDeleteNewThread(String path) {
		this.path = path;
	}

	@Override
	public void run() {
		FileUtil.delete_file_new(new File(path));
		if (FileUtil.deleteCallback != null) {
			FileUtil.deleteCallback.onFinished();
		}
	}
}
