/*
 * Downloads a message's attachment over HTTP into a local file under the given directory and
 * reports the outcome by broadcasting through the service. The message's file id serves both as
 * the download URL and as the source of the local file name. Success sends
 * NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS with the absolute path and the message id. A non-200
 * status, a file-creation error, a zero-byte body or any exception sends
 * NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL with no extras.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.dalrira.Message;

class AttachmentDownloadThread extends Thread {

    final TalreraService service;

    final Message message;

    final String path;

    AttachmentDownloadThread(TalreraService service, Message message, String path) {
        super();
        this.service = service;
        this.message = message;
        this.path = path;
    }

    @Override
    public void run() {
        HttpURLConnection httpUrlConnection = null;
        // One Intent serves every outcome; each path sets only its action and, on success, its
        // extras.
        Intent intent = new Intent();
        File file = null;
        try {
            // The file id is used directly as the full download URL, and the connection is wrapped
            // by HttpInstrumentation before use; both timeouts are 30 seconds.
            httpUrlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(message.getFIleId()).openConnection());
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setConnectTimeout(30000);
            httpUrlConnection.setReadTimeout(30000);
            // Only HTTP 200 counts as success; a redirect or a 206 fails here, before any local
            // file exists.
            if (200 != httpUrlConnection.getResponseCode()) {
                httpUrlConnection.disconnect();
                intent.setAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL);
                service.sendBroadcast(intent);
                return;
            }

            InputStream inputStream = httpUrlConnection.getInputStream();
            // An image message is saved as .jpg; every other type under the bare file id, where
            // App.getLocalFileByFileId looks for it.
            if (message.getType() == Message.IMAGE_MSG) {
                file = new File(path + "/" + message.getFIleId() + ".jpg");
            } else {
                file = new File(path + "/" + App.getBareFileId(message.getFIleId()));
            }
            file.deleteOnExit();
            // Missing directories on the target path are created before the file itself.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            // a failed file creation only reports the failure, without cleanup
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                intent.setAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL);
                service.sendBroadcast(intent);
                return;
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            // Copies in 5120-byte chunks and flushes after each write, counting bytes so that an
            // empty body can be told apart from a real download.
            byte[] buffer = new byte[5120];
            int i = -1;
            long downloadSize = 0;
            while ((i = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, i);
                outputStream.flush();
                downloadSize += i;
            }
            httpUrlConnection.disconnect();
            // A zero-byte body leaves an empty file, which is removed before failure is reported.
            if (downloadSize > 0) {
                intent.setAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS);
                intent.putExtra("path", file.getAbsolutePath());
                // The extra named "fileid" holds the message id, not the file id.
                intent.putExtra("fileid", message.getMsgId());
                service.sendBroadcast(intent);
            } else {
                if (file != null && file.exists()) {
                    file.delete();
                }
                intent.setAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL);
                service.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any URL or I/O error removes a partly written file and releases the connection if it
            // was opened, then reports failure.
            if (file != null && file.exists()) {
                file.delete();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
            intent.setAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL);
            service.sendBroadcast(intent);
        }
    }
}
