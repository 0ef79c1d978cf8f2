/*
 * Runnable that delivers a URL string to a FileUploadManager callback's onSuccess when run.
 */
package com.talrera.live.module.register;

class UrlCallbackTask implements Runnable {
    final FileUploadManager manager;
    final FileUploadManager.Callback listener;
    final String url;

    UrlCallbackTask(FileUploadManager manager, FileUploadManager.Callback listener, String url) {
        this.manager = manager;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        listener.onSuccess(url);
    }
}
