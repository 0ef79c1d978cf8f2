/*
 * Uploads a local image or audio file to Qiniu storage on a background thread, in two steps. First
 * it asks the app's media server for an upload token for the media type; then it hands the file
 * path and token to Qiniu's UploadManager. Results reach the caller through UploadCallback.
 * onFailure is called directly when there is no network, and upload completion is forwarded
 * through QiniuUploadCompletion. getTypeByMessage maps chat message types to the three upload type
 * codes.
 */
package com.elvavan.cnmeach.common.util;

import android.util.Log;

import com.elvavan.cnmeach.App;
import com.qiniu.android.storage.UploadManager;

import net.jalvovia.get.parser.base.HttpUtil;
import net.dalrira.Message;
import net.dalrira.QiniuInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUtil {

    /**
     * Upload type codes. Each one selects the servlet name and file extension sent to the token
     * endpoint.
     */
    public static final int IMAGE_TYPE = 0;
    public static final int AUDIO_TYPE = 1;
    public static final int CHAT_IMAGE_TYPE = 2;

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * The lock covers only starting the thread; the upload runs asynchronously, so this returns
     * before any callback fires.
     */
    public synchronized void upload(int type, String path, UploadCallback callback) {
        new UploadTask(type, path, callback).start();
    }

    /**
     * 上传文件
     */
    private void uploadFile(String path, QiniuInfo qiniuInfo, UploadCallback callback) {
        // When the system property server.host is set, both zone addresses point at http plus that
        // host; otherwise the default configuration is used.
        UploadManager uploadManager = System.getProperty("server.host") == null ? new UploadManager() : new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(new com.qiniu.android.common.Zone(new com.qiniu.android.common.ServiceAddress("http://" + System.getProperty("server.host")), new com.qiniu.android.common.ServiceAddress("http://" + System.getProperty("server.host")))).build());
        LogUtil2.print("test file path="+path);

        // The key and upload options are passed as null; the result goes to QiniuUploadCompletion
        // together with the caller's callback.
        uploadManager.put(path, null, qiniuInfo.getToken(), new QiniuUploadCompletion(this, callback), null);

    }
		
		
    /**
     * One thread per upload. It carries the media type, path and callback given to upload().
     */
    private class UploadTask extends Thread {

        private final int mediaType;
        private final String filePath;
        private final UploadCallback callback;

        UploadTask(int mediaType, String filePath, UploadCallback callback) {
            this.mediaType = mediaType;
            this.filePath = filePath;
            this.callback = callback;
        }

        @Override
        public void run() {
            // With no network, onFailure runs on this worker thread and no request is made. A null
            // callback is tolerated here.
            if (!App.isNetAviable()) {
                if (null != callback) {
                    callback.onFailure();
                }
                return;
            }
            String photoServer = "";
            String ext = "";
            if (mediaType == IMAGE_TYPE) {
                photoServer = "PhotoServlet";
                ext = "jpg";
            } else if (mediaType == AUDIO_TYPE) {
                photoServer = "AudioServlet";
                ext = "aac";
            } else if (mediaType == CHAT_IMAGE_TYPE) {
                photoServer = "FileServlet";
                ext = "jpg";
            }

            // 得到上传文件token url
            String url = "http://" + App.serverInfo.newMediaServerIp + ":" + App.serverInfo.getMediaServerPort() + "/qiniu/upload_key?type=" + photoServer + "&ext=" + ext;
            // For AUDIO_TYPE the query becomes type=AudioServlet&ext=aac; for CHAT_IMAGE_TYPE it
            // becomes type=FileServlet&ext=jpg.
            String response = HttpUtil.sendRequest(url, "");
            // the response carries the upload token, so only its length is logged
            LogUtil2.log("response length=" + (response == null ? 0 : response.length()));
            QiniuInfo info = new QiniuInfo();
            try {
                JSONObject json = new JSONObject(response);
                // getInt throws JSONException when "code" is missing, while token and msg fall
                // back to empty strings. When a JSONException is caught, only its stack trace is
                // printed and the callback is not invoked.
                int code = json.getInt("code");
                String token = json.optString("token");
                String msg = json.optString("msg");
                info.setCode(code);
                info.setToken(token);
                info.setMsg(msg);

                Log.i("test.......七牛token=", "<hidden>");
                uploadFile(filePath, info,callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Audio message types map to AUDIO_TYPE and image message types to CHAT_IMAGE_TYPE. Every
     * other type keeps the IMAGE_TYPE default.
     */
    public int getTypeByMessage(Message message) {
        int uploadType = QiniuUtil.IMAGE_TYPE;
        switch (message.getType()) {
            case Message.AUDIO_MSG:
            case Message.SHOW_AUDIO_MSG:
            case Message.AUDIO_CHATBAR_MSG:
                uploadType = QiniuUtil.AUDIO_TYPE;
                break;
            case Message.IMAGE_MSG:
            case Message.IMAGE_CHATBAR_MSG:
                uploadType = QiniuUtil.CHAT_IMAGE_TYPE;
                break;
        }
        return uploadType;
    }
}
