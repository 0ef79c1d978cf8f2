/*
 * Runnable that uploads the audio file at a path through FileUploadManager.doUpload, using the
 * audio upload URL derived from that path.
 */
package com.talrera.live.module.register;

import android.text.TextUtils;

import com.talrera.live.xmpp.utils.XMPPUtils;

import java.io.File;

class VoiceUploadTask implements Runnable {
    final FileUploadManager manager;
    final String path;
    final FileUploadManager.Callback listener;

    VoiceUploadTask(FileUploadManager manager, String path, FileUploadManager.Callback listener) {
        this.manager = manager;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        // With an empty or null path nothing is uploaded and the listener is never called.
        if (!TextUtils.isEmpty(path)) {
            manager.doUpload(XMPPUtils.getUploadAudioUrl(path), new File(path),
                    FileUploadManager.FileType.VOICE, null, listener);
        }
    }
}
