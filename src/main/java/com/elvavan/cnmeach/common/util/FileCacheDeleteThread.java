package com.elvavan.cnmeach.common.util;

import java.io.File;

/**
 * Removes the files under a folder (the folders stay), then tells the waiting callback.
 */
class FileCacheDeleteThread extends Thread {
	final String path;

	FileCacheDeleteThread(String path) {
		this.path = path;
	}

	@Override
	public void run() {
		FileUtil.delete_file(new File(path));
		if (FileUtil.deleteCallback != null) {
			FileUtil.deleteCallback.onFinished();
		}
	}
}
