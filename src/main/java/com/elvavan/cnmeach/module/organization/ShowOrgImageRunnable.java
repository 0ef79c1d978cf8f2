/*
 * Runnable that asks the shared ImageWorkerManager to display an image using the given parameters
 * and their file id.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class ShowOrgImageRunnable implements Runnable {
    final OrganizationDetailActivity activity;
    final ImageWorkerParams params;

    ShowOrgImageRunnable(OrganizationDetailActivity activity, ImageWorkerParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // A null params makes the run a no-op, so it can be posted unconditionally.
        if (params != null) {
            ImageWorkerManager.getInstance().showImage(params,
                    params.getFileId());
        }
    }
}
