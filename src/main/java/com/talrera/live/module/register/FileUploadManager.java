/*
 * Uploads an image or voice file to an HTTP endpoint on a background task and reports the result
 * through a typed callback. uploadFile and updateLoadAudio submit tasks to the TaskManager named
 * after this class, and cancelRequestThread cancels everything under that same name. doUpload
 * streams the file as the raw request body and, on status 200, reads the result URLs from response
 * headers. Success and failure are both delivered by posting a task to TalreraApplication.handler,
 * so callbacks run on that handler's thread and not on the upload thread.
 */
package com.talrera.live.module.register;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.register.bean.ImgThumbBean;
import com.talrera.live.utils.TaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Title:文件上传管理器
 * 
 */
public class FileUploadManager {

    public static final int REQUES_ERROR_CORED = -1;
    private final String largeUrlKey = "largeurl";
    private final String smallUrlKey = "smallurl";
    private final String urlKey = "url";

    public enum FileType {
            IMAGE, VOICE;
    }

    /**
     * Images receive an ImgThumbBean and voice uploads receive the URL String; onError carries an
     * int code.
     */
    public interface Callback<E> {
        void onSuccess(E responseObj);
        void onError(int errorCode);
    }

    public void uploadFile(File file, Callback<ImgThumbBean> callback) {
        TaskManager.getInstance(FileUploadManager.class.getName()).submit(new ImageUploadTask(this, file, callback));
    }

    public void updateLoadAudio(String filePath, Callback<String> callback) {
        TaskManager.getInstance(FileUploadManager.class.getName()).submit(new VoiceUploadTask(this, filePath, callback));
    }

    public void cancelRequestThread() {
        TaskManager.getInstance(FileUploadManager.class.getName()).cancelAll(FileUploadManager.class.getName(), true);
    }

    /**
     * Blocks until the upload finishes. Both callbacks are passed, but only the one matching
     * fileType is used, and either may be null to drop the result.
     */
    final void doUpload(String url, File file, FileType fileType, Callback<ImgThumbBean> imageCallback,
            Callback<String> voiceCallback) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        FileInputStream is = null;
        try {
            URL uploadUrl = new URL(url);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(uploadUrl.openConnection());
            conn.setDoInput(true);
            conn.setConnectTimeout(5000); // 连接超时时长
            conn.setReadTimeout(5000);// 允许输入流输入的最大时长
            // This sets a JVM-wide system property, so it affects every HttpURLConnection in the
            // process, not only this one.
            System.setProperty("http.keepAlive", "false");
            conn.setRequestProperty("content-type", "application/octet-stream");
            conn.setRequestProperty("Connection", "close"); // 设置不保持连接
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)"); // 浏览器类型
            conn.setDoOutput(true);

            // A zero-length file sends no body at all and still reads the response code.
            // File.length also reports 0 for a missing file.
            if (file.length() > 0) {
                os = conn.getOutputStream();
                is = new FileInputStream(file);
                // The file goes out in 5120-byte chunks: a 12,000-byte file is sent as writes of
                // 5120, 5120 and 1760 bytes, each one flushed.
                byte[] buffer = new byte[1024 * 5];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                    os.flush();
                }
                is.close();
                os.close();
            }
            // Any code other than 200 posts an error to the callback matching fileType.
            if (200 == conn.getResponseCode()) {// 如果服务器相应code为200则成功
                switch (fileType) {
                    case IMAGE:
                        // The smallurl header becomes the thumbnail and largeurl the full image
                        // URL; a missing header leaves that field null.
                        ImgThumbBean bean = new ImgThumbBean();
                        String smallImg = conn.getHeaderField(smallUrlKey);
                        String largeImg = conn.getHeaderField(largeUrlKey);
                        bean.setImgThumb(smallImg);
                        bean.setImgUrl(largeImg);
                        if (imageCallback != null) {
                            TalreraApplication.handler.post(new ImgThumbCallbackTask(this, imageCallback, bean));
                        }
                        break;
                    case VOICE:
                        // The voice file's URL comes from the "url" header.
                        String voiceUrl = conn.getHeaderField(urlKey);
                        if (voiceCallback != null) {
                            TalreraApplication.handler.post(new UrlCallbackTask(this, voiceCallback, voiceUrl));
                        }
                        break;
                }
            } else {
                notifyError(fileType, imageCallback, voiceCallback);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            notifyError(fileType, imageCallback, voiceCallback);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            notifyError(fileType, imageCallback, voiceCallback);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(fileType, imageCallback, voiceCallback);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Only the callback for fileType is notified; a null callback means the failure is dropped
     * without any report.
     */
    private void notifyError(FileType fileType, Callback<ImgThumbBean> imageCallback, Callback<String> voiceCallback) {
        switch (fileType) {
            case IMAGE:
                if (imageCallback != null) {
                    TalreraApplication.handler.post(new UploadFailureTask(this, imageCallback));
                }
                break;
            case VOICE:
                if (voiceCallback != null) {
                    TalreraApplication.handler.post(new UploadErrorTask(this, voiceCallback));
                }
                break;

        }
    }

}
