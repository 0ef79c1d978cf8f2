/*
 * Runnable that starts one image upload through FileUploadManager.doUpload for the given file when
 * it runs.
 */
package com.talrera.live.module.register;

import com.talrera.live.xmpp.utils.XMPPUtils;

import java.io.File;

class ImageUploadTask implements Runnable {
    final FileUploadManager manager;
    final File file;
    final FileUploadManager.Callback listener;

    ImageUploadTask(FileUploadManager manager, File file, FileUploadManager.Callback listener) {
        this.manager = manager;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both getUploadUrl arguments are null here, and the listener fills the fourth argument;
        // VoiceUploadTask fills the fifth instead.
        manager.doUpload(XMPPUtils.getUploadUrl(null, null), file,
                FileUploadManager.FileType.IMAGE, listener, null);
    }

}
