/*
 * Runnable that passes a thumbnail bean to a FileUploadManager callback's onSuccess when run, so
 * the result reaches the callback on whichever thread executes it.
 */
package com.talrera.live.module.register;

import com.talrera.live.module.register.bean.ImgThumbBean;

class ImgThumbCallbackTask implements Runnable {
    final FileUploadManager manager;
    final FileUploadManager.Callback listener;
    final ImgThumbBean thumb;

    ImgThumbCallbackTask(FileUploadManager manager, FileUploadManager.Callback listener,
            ImgThumbBean thumb) {
        this.manager = manager;
        this.listener = listener;
        this.thumb = thumb;
    }

    @Override
    public void run() {
        listener.onSuccess(thumb);
    }
}
