/*
 * Deferred image display: when run, it hands the stored ImageWorkerParams and their file id to the
 * shared ImageWorkerManager, and does nothing if the params are null.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class ImageLoadRunnable implements Runnable {
	private ImageWorkerParams params;
	private CopyOfPlazaaaaView view;

	ImageLoadRunnable(CopyOfPlazaaaaView view, ImageWorkerParams params) {
		this.view = view;
		this.params = params;
	}

	@Override
	public void run() {
		if (params != null) {
			ImageWorkerManager.getInstance().showImage(params, params.getFileId());
		}
	}
}
