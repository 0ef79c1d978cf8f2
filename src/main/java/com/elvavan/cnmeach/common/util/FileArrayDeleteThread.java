package com.elvavan.cnmeach.common.util;

import java.io.File;

/**
 * Removes the files under each folder (the folders stay), then tells the waiting callback.
 */
class FileArrayDeleteThread extends Thread {
	final String[] paths;

	FileArrayDeleteThread(String[] paths) {
		this.paths = paths;
	}

	@Override
	public void run() {
		for (String path : paths) {
			if (path != null) {
				FileUtil.delete_file(new File(path));
			}
		}
		if (FileUtil.deleteCallback != null) {
			FileUtil.deleteCallback.onFinished();
		}
	}
}
