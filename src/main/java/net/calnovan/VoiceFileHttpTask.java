/*
 * Runs one HTTP transfer of a voice file on its own thread, chosen by type: 1 uploads a local file
 * as the request body, 2 downloads into localPath, and 3 requests a delete. Upload and delete URLs
 * come from pathPrefix plus the operation name plus pathSuffix, while downloads go to the
 * adapter's media server ip and port. Every request carries the adapter's sessionId as a token
 * header. Results go through adapter.listener: uploads and downloads report success or failure,
 * and delete reports nothing. isInsideLocalPath keeps download targets inside localPath.
 */
package net.calnovan;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class VoiceFileHttpTask extends Thread {
    final XmppAdapter adapter;
    // 1 = upload, 2 = download, 3 = delete
    final int type;
    final String localPath;
    final String pathPrefix;
    final String pathSuffix;
    final String fileId;
    final boolean scoreEnabled;
    /**
     * Sent with the returned media path only when scoreEnabled is true and the upload succeeds on
     * an authenticated client.
     */
    final String score;
    /**
     * Passed back unchanged to onUploadVoiceFileResult so the caller can match the result to its
     * request.
     */
    final String uploadTag;

    VoiceFileHttpTask(XmppAdapter xmppAdapter, int type, String localPath, String pathPrefix, String pathSuffix, String fileId, boolean scoreEnabled, String score, String uploadTag) {
        this.adapter = xmppAdapter;
        this.type = type;
        this.localPath = localPath;
        this.pathPrefix = pathPrefix;
        this.pathSuffix = pathSuffix;
        this.fileId = fileId;
        this.scoreEnabled = scoreEnabled;
        this.score = score;
        this.uploadTag = uploadTag;
    }

    public void run() {
        String url;
        File uploadFile = null;
        switch (this.type) {
            case 1:
                uploadFile = new File(this.localPath);
                // A missing local file ends the thread before any connection is made and without
                // any callback.
                if (uploadFile.exists()) {
                    url = this.pathPrefix + "upload" + this.pathSuffix;
                    break;
                } else {
                    return;
                }
            case 2:
                url = this.fileId + "&" + "type" + "=" + "download" + "&" + "username" + "=" + this.adapter.userName;
                // The request URL is the media server host and port, then a fixed servlet path,
                // then fileId appended verbatim.
                url = "http://" + this.adapter.mediaServerIp + ":" + this.adapter.mediaServerPort + "/MediaServerMblove" + "/servlet/Proxy/AudioServlet/" + this.fileId;
                break;
            case 3:
                url = this.pathPrefix + "delete" + this.pathSuffix;
                break;
            // An unknown type returns silently.
            default:
                return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(url).openConnection());
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // This sets a JVM-wide system property, so it affects later connections in the whole
            // process, not just this one.
            System.setProperty("http.keepAlive", "false");
            connection.setRequestProperty("content-type", "application/octet-stream");
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("token", this.adapter.sessionId);
            OutputStream outputStream;
            FileInputStream fis;
            byte[] buffer;
            if (this.type == 1) {
                // A zero-length upload file disconnects and returns without notifying the
                // listener.
                if (uploadFile.length() > 0) {
                    long size = uploadFile.length();
                    outputStream = connection.getOutputStream();
                    fis = new FileInputStream(uploadFile);
                    // Copies the file in 5120-byte chunks and flushes each chunk into the request
                    // body.
                    buffer = new byte[5120];
                    long sum = 0;
                    for (; ; ) {
                        int len = fis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, len);
                        outputStream.flush();
                        sum += len;
                    }
                    fis.close();
                    outputStream.close();
                } else {
                    connection.disconnect();
                    return;
                }
            }
            // For uploads this runs after the body is written, and for downloads and deletes it is
            // what sends the request.
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                InputStream inputStream;
                String fileSize;
                switch (this.type) {
                    case 1:
                        // On success the server returns the stored media path in a "url" response
                        // header.
                        String regMediaPath = connection.getHeaderField("url");
                        // When the client is null or not authenticated, a successful upload gives
                        // no callback at all.
                        if (this.adapter.client != null) {
                            if (this.adapter.client.isAuthenticated()) {
                                if (this.scoreEnabled) {
                                    this.adapter.client.setVoiceFileScore(regMediaPath, "true", this.score);
                                }
                                this.adapter.listener.onUploadVoiceFileResult(regMediaPath, this.uploadTag);
                                break;
                            }
                        }
                        break;
                    case 2:
                        inputStream = connection.getInputStream();
                        // The expected size comes from "filesize", falling back to
                        // "content-length", and the finished download is checked against it.
                        fileSize = connection.getHeaderField("filesize");
                        if (fileSize == null) {
                            fileSize = connection.getHeaderField("content-length");
                        }
                        // Writes first to a temp name ending in "tmp". For fileId "a?fileid=v1" it
                        // takes the text after the 7 characters of "fileid=", giving
                        // localPath/v1tmp.
                        String localVoicePath = this.localPath + "/" + this.fileId + "tmp";
                        if (this.fileId.contains("fileid=")) {
                            localVoicePath = this.localPath + "/" + this.fileId.substring(this.fileId.indexOf("fileid=") + 7) + "tmp";
                        }
                        File saveVoiceToFile = new File(localVoicePath);
                        // Rejects a name that resolves outside localPath, for example one
                        // containing "../", and reports an empty path.
                        if (!isInsideLocalPath(saveVoiceToFile)) {
                            connection.disconnect();
                            this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                            break;
                        }
                        // Registers the temp path for deletion at JVM exit; after a successful
                        // rename, nothing is left at that path.
                        saveVoiceToFile.deleteOnExit();
                        File dir = saveVoiceToFile.getParentFile();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        try {
                            saveVoiceToFile.createNewFile();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                            break;
                        }
                        FileOutputStream fos = new FileOutputStream(saveVoiceToFile);
                        byte[] buf = new byte[5120];
                        long sum = 0;
                        int len = inputStream.read(buf);
                        while (len != -1) {
                            fos.write(buf, 0, len);
                            fos.flush();
                            sum += len;
                            len = inputStream.read(buf);
                        }
                        connection.disconnect();
                        if (sum > 0) {
                            // The download counts only if its byte count equals the header value.
                            // If neither header is present or it is not numeric, Long.valueOf
                            // throws and the outer catch reports an empty path.
                            if (sum == Long.valueOf(fileSize)) {
                                // The final name is the temp name without "tmp", and it is checked
                                // against localPath again before the rename.
                                String contentFile = this.localPath + "/" + this.fileId;
                                if (this.fileId.contains("fileid=")) {
                                    contentFile = this.localPath + "/" + this.fileId.substring(this.fileId.indexOf("fileid=") + 7);
                                }
                                if (contentFile != null && isInsideLocalPath(new File(contentFile))) {
                                    if (contentFile.length() > 0) {
                                        // Only a successful rename reports the final path; when
                                        // the rename fails, the break below leaves without a
                                        // callback.
                                        if (saveVoiceToFile.renameTo(new File(contentFile))) {
                                            if (this.type == 2) {
                                                this.adapter.listener.onHttpDownloadVoiceFileEvent(contentFile);
                                            }
                                        }
                                        break;
                                    }
                                }
                                this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                                break;
                            } else {
                                this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                                break;
                            }
                        } else {
                            this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                            break;
                        }
                    default:
                        break;
                }
            } else {
                // Any status other than 200 gives an empty score result for uploads and an empty
                // path for downloads, and nothing for deletes.
                switch (this.type) {
                    case 1:
                        this.adapter.listener.onGetVoiceFileScoreResult("", 0, 0, 0, 0, 0, false);
                        break;
                    case 2:
                        this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Exceptions, including IOException from isInsideLocalPath, map to the same per-type
            // failure callbacks as a non-200 status.
            switch (this.type) {
                case 1:
                    this.adapter.listener.onGetVoiceFileScoreResult("", 0, 0, 0, 0, 0, false);
                    break;
                case 2:
                    this.adapter.listener.onHttpDownloadVoiceFileEvent("");
                    break;
                default:
                    break;
            }
            e.printStackTrace();
        }
    }

    /**
     * Both paths are resolved canonically, so ".." and symlinks are followed before comparing. The
     * trailing separator on the base keeps a sibling such as /data/voice2 from matching the base
     * /data/voice.
     */
    private boolean isInsideLocalPath(File file) throws IOException {
        String base = new File(this.localPath + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
