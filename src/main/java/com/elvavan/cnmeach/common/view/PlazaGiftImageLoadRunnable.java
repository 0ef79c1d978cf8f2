/*
 * When run, asks ImageWorkerManager to show the image described by the stored ImageWorkerParams,
 * keyed by its file id. It does nothing when the params are null.
 */
package com.elvavan.cnmeach.common.view;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class PlazaGiftImageLoadRunnable implements Runnable {
    final PlazaGiftContentView contentView;
    final ImageWorkerParams params;

    PlazaGiftImageLoadRunnable(PlazaGiftContentView plazaGiftContentView, ImageWorkerParams imageWorkerParams) {
        this.contentView = plazaGiftContentView;
        this.params = imageWorkerParams;
    }

    @Override
    public void run() {
        if (this.params != null) {
            ImageWorkerManager.getInstance().showImage(this.params, this.params.getFileId());
        }
    }
}
