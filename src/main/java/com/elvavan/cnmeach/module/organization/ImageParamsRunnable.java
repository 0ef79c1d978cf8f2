/*
 * Runnable pairing a base activity with ImageWorkerParams; its run method only checks whether the
 * params are present and does no other work.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class ImageParamsRunnable implements Runnable {
	final com.elvavan.cnmeach.common.base.BaseActivity activity;
	final ImageWorkerParams params;

	ImageParamsRunnable(com.elvavan.cnmeach.common.base.BaseActivity activity, ImageWorkerParams params) {

		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		if ((params) != null) {
		}
	}
}
