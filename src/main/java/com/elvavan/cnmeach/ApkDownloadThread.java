/*
 * Downloads a file from a URL into targetDir/fileName on its own thread and reports the outcome
 * through App.onApkDownloadCompleted. run returns at once when App.isNetAviable is false.
 * Otherwise it sets App.isDownloadingApk, opens the connection, checks for HTTP 200, streams the
 * body to disk and compares the byte count with the size the server announced. The success flag is
 * true only when a size header is present and equals the number of bytes written.
 */
package com.elvavan.cnmeach;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

final class ApkDownloadThread extends Thread{
    private final String url;
    private final String targetDir;
    private final String fileName;
    ApkDownloadThread(String url, String targetDir, String fileName) {
        super();
        this.url = url;
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if(!App.isNetAviable()){
            return;
        }
        HttpURLConnection conn = null;
        try {
            App.isDownloadingApk = true;

            conn = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(url).openConnection());
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            // This sets a process-wide system property, so it affects every later
            // HttpURLConnection in the app, not only this request.
            System.setProperty("http.keepAlive", "false");
            conn.setRequestProperty("content-type", "application/octet-stream");
            conn.setRequestProperty("Connection", "close");
            int code = conn.getResponseCode();

            if (HttpURLConnection.HTTP_OK != code) {
                App.onApkDownloadCompleted(false, null);
                conn.disconnect();
                return;
            }
            InputStream in = conn.getInputStream();
            long bytesRead = 0;
            // A custom filesize header is preferred, with content-length as the fallback. If both
            // are absent, fileSize stays null and the result is reported as false with the saved
            // path.
            String fileSize = conn.getHeaderField("filesize");
            if (fileSize == null) {
                fileSize = conn.getHeaderField("content-length");
            }

            System.out.println("###下载的文件长度为" + fileSize + "#####");
            final File saveFile = new File(targetDir + "/" + fileName);
            saveFile.deleteOnExit();
            File dir = saveFile.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            try {
                saveFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            FileOutputStream fos = new FileOutputStream(saveFile);

            // Copies the body in 5120-byte chunks, and bytesRead adds up each read's count so it
            // can be checked against the announced size.
            byte[] buff = new byte[5 * 1024];
            int count = -1;
            while ((count = in.read(buff)) != -1) {
                bytesRead += count;
                fos.write(buff, 0, count);
                fos.flush();
            }

            if (fileSize != null) {
                // Example: a header of 1048576 with 1048576 bytes read reports true, while 1048000
                // bytes read reports false with the partial file's path. A non-numeric header
                // makes parseLong throw, and that throw ends in the generic catch.
                if (bytesRead == Long.parseLong(fileSize)) {
                    App.onApkDownloadCompleted(true, saveFile.getAbsolutePath());
                } else {
                    App.onApkDownloadCompleted(false, saveFile.getAbsolutePath());
                }
            } else {
                App.onApkDownloadCompleted(false, saveFile.getAbsolutePath());
            }
            conn.disconnect();
        } catch (SocketTimeoutException e) {
            App.onApkDownloadCompleted(false, null);
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // The callback and disconnect sit in their own try because conn is still null when the
            // failure came before the connection was opened, for example from new URL.
            try {
                App.onApkDownloadCompleted(false, null);
                conn.disconnect();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
