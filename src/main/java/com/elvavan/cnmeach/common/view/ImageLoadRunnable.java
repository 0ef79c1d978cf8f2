/*
 * Shows an image through the shared image worker when run, then notifies the owning list item's
 * handler with message 18.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

final class ImageLoadRunnable implements Runnable {
    private final PlazaSweetListItem item;
    private final ImageWorkerParams params; 
    
    ImageLoadRunnable(PlazaSweetListItem item, ImageWorkerParams params) {
        this.item = item;
        this.params = params;
    }

    @Override
    public void run() {
        // Null params skip both the image load and the notification.
        if (this.params != null) {
            ImageWorkerManager.getInstance().showImage(
                    this.params, this.params.getFileId());
            Message msg = Message.obtain();
            msg.what = 18;
            // dispatchMessage runs the handler's handleMessage immediately on the calling thread,
            // without queueing, so the item reacts before run returns.
            item.mHandler.dispatchMessage(msg);
        }
    }
}
