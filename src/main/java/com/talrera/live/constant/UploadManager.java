/*
 * Uploads a local file in two steps. First, upload requests a token from a URL that XMPPUtils
 * builds from the file type and extension. Then UploadTokenCallback passes the token to
 * uploadFile, which hands the file to the Qiniu uploader together with an UploadResultHandler.
 * Results and errors reach the caller through its UploadCallback. One lazily created shared
 * instance holds both the Qiniu uploader and the HTTP client.
 */
package com.talrera.live.constant;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.utils.XMPPUtils;

import java.io.File;

/**
 * <p/>
 * Description:上传管理
 */
public class UploadManager {

    private static volatile UploadManager instance = null;
    private com.qiniu.android.storage.UploadManager qiniuUploader;
    private HttpUtils httpUtils;

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    protected UploadManager() {
        // When the server.host system property is set, both service addresses of the upload zone
        // point at that host over plain HTTP; otherwise the uploader's default configuration is
        // used.
        qiniuUploader = System.getProperty("server.host") == null ? new com.qiniu.android.storage.UploadManager() : new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(new com.qiniu.android.common.Zone(new com.qiniu.android.common.ServiceAddress("http://" + System.getProperty("server.host")), new com.qiniu.android.common.ServiceAddress("http://" + System.getProperty("server.host")))).build());
    }

    public void upload(String filePath, UploadFileType fileType, UploadCallback callback) {
        if (filePath == null) {
            return;
        }
        // The HTTP client is made on the first upload and reused afterwards.
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        // The extension is whatever follows the last dot: photo.jpg gives jpg, and a path with no
        // dot gives the whole path, since lastIndexOf returns -1.
        String formatType = filePath.substring(filePath.lastIndexOf(".") + 1);
        String tokenUrl = XMPPUtils.getUploadUrl(fileType, formatType);
        DebugLog.error("获取七牛token地址===  " + tokenUrl);
        // The token is fetched first; the actual upload starts only from UploadTokenCallback once
        // the token arrives. Each upload carries its own callback, so uploads in flight together
        // each answer their own caller.
        httpUtils.send(HttpRequest.HttpMethod.GET, tokenUrl, new UploadTokenCallback(this, filePath, fileType, callback));
    }

    void uploadFile(String filePath, UploadFileType fileType, String token, UploadCallback callback) {

        File file = new File(filePath);
        DebugLog.error("上传的文件大小===" + file.length());
        //对上传文件不做重新命名
        qiniuUploader.put(file, null, token, new UploadResultHandler(fileType, callback), null);
    }

    public enum UploadFileType {
        PHOTO("photo"), AUDIO("audio"), PROPS("props"), FILE("file");
        private String value;

        UploadFileType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public interface UploadCallback {

        public void onResult(UploadFileType fileType, Object result);

        public void onError(int statusCode);
    }
}
