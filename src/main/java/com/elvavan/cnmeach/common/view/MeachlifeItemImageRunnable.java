/*
 * Task that asks the image worker to show an image from the given parameters and their file id. It
 * does nothing when params is null; the stored item is not used in run.
 */
package com.elvavan.cnmeach.common.view;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class MeachlifeItemImageRunnable implements Runnable {
	MeachlifeItemImageRunnable(MeachlifeItem item,ImageWorkerParams params) {
		this.item = item;
		this.params = params;
	}

	public void run() {
		if(params != null){
			 ImageWorkerManager.getInstance().showImage(params, params.getFileId());
		}
	}

	final ImageWorkerParams params;
	final MeachlifeItem item;
}
