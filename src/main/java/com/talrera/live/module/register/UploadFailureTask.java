/*
 * Runnable that reports an upload failure through the callback's onError with
 * FileUploadManager.REQUES_ERROR_CORED, the same code UploadErrorTask sends.
 */
package com.talrera.live.module.register;

class UploadFailureTask implements Runnable {
    final FileUploadManager manager;
    final FileUploadManager.Callback listener;

    UploadFailureTask(FileUploadManager manager, FileUploadManager.Callback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onError(FileUploadManager.REQUES_ERROR_CORED);
    }
}
