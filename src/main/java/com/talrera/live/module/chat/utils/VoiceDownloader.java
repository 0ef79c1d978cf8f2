/*
 * Downloads voice files into an app cache directory and reports the outcome through a
 * DownloadCallback. download starts a DownloadTask with the URL. In the background the task names
 * the target file by hashing the URL, skips the transfer when a file of the server's content
 * length is already there, and otherwise streams the body to disk. Outcomes are sent as progress
 * values (3 with an exception, 4 with the file), which onProgressUpdate turns into onError or
 * onSuccess.
 */
package com.talrera.live.module.chat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;
import com.talrera.live.utils.app.AppDirectories;
import com.talrera.live.utils.hash.FileNameHasher;
import com.talrera.live.utils.img.AsyncTask;
import com.talrera.live.utils.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class VoiceDownloader {

    /**
     * Absolute path of the voice_download app directory, fixed at construction.
     */
    private String cacheDir;

    public VoiceDownloader(Context context) {
        cacheDir = AppDirectories.getDirectory(context, "voice_download").getAbsolutePath();
    }

    public void download(String url, DownloadCallback listener) {
        // A null or empty URL starts nothing, and the callback is never called.
        if (!TextUtils.isEmpty(url)) {
            DownloadTask task = new DownloadTask(listener);
            task.execute(new String[]{url});
        }
    }

    public interface DownloadCallback {
        void onSuccess(File file);

        void onError(Exception e);
    }

    private class DownloadTask extends AsyncTask {

        private DownloadCallback listener;

        private DownloadTask(DownloadCallback listener) {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadVoice((String[]) params);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // values[0]: 3 = error, 4 = finished; values[1]: the exception or the file
            Exception e = null;
            // The code goes through String to Integer, so any numeric value works; codes other
            // than 3 and 4 are ignored.
            switch (Integer.valueOf(String.valueOf(values[0]))) {
                case 3:
                    e = (Exception) values[1];
                    if (listener != null) {
                        listener.onError(e);
                    }
                    break;
                case 4:
                    File file = (File) values[1];
                    if (listener != null) {
                        listener.onSuccess(file);
                    }
                    break;
                default:
                    break;
            }
            super.onProgressUpdate(values);
        }

        protected Void downloadVoice(String... params) {
            String urlString = params[0];
            // The same URL gives the same file name, which is what lets a repeat download find the
            // cached copy.
            String fileName = FileNameHasher.hash(urlString) + ".amr";
            File file = new File(cacheDir, fileName);
            String filePath = file.getAbsolutePath();
            downloadToFile(urlString, filePath);
            // Returns null; the outcome travels only through publishProgress.
            return null;
        }

        /**
         * Downloads the url into the file unless a file of the same length is already there.
         */
        private void downloadToFile(String urlString, String filePath) {
            File file = new File(filePath);
            FileOutputStream fileStream;
            HttpURLConnection connection = null;
            BufferedInputStream inStream = null;
            BufferedOutputStream outStream = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                // Connect timeout of 60 000 ms (1000 * 60).
                connection.setConnectTimeout(1000 * 60);
                // getContentLength makes the connection send its request; an unknown length of -1
                // never equals a file length, so such files are always fetched again.
                if (isAlreadyDownloaded(filePath, connection)) {
                    LogUtils.jLog().e("已经下载过了 = " + filePath);
                    publishProgress(4, file);
                    return;
                }
                // opened only after the check, as opening truncates an existing file
                fileStream = new FileOutputStream(file);
                // 8 KiB buffers on both streams and an 8 KiB copy buffer; read returns -1 at end
                // of stream.
                inStream = new BufferedInputStream(connection.getInputStream(), 1024 * 8);
                outStream = new BufferedOutputStream(fileStream, 1024 * 8);
                int n;
                byte buffer[] = new byte[1024 * 8];
                while ((n = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, n);
                }
                publishProgress(4, file);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
                publishProgress(3, e2);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                publishProgress(3, e1);
            } catch (IOException e) {
                e.printStackTrace();
                publishProgress(3, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    publishProgress(3, e);
                }
            }
        }

        /**
         * Example: the server reports 5120 bytes; a cached 5120-byte file is reused, while a
         * 4096-byte partial one is downloaded again and overwritten.
         */
        public boolean isAlreadyDownloaded(String filePath, URLConnection connection) {
            File file = new File(filePath);
            long length = connection.getContentLength();
            return file.exists() && file.isFile() && file.length() == length;
        }

    }
}
