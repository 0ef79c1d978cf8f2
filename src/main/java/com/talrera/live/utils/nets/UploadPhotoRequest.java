/*
 * Uploads a picture through HttpUploadRequest and reports two file ids taken from the largeurl and
 * smallurl response headers. The URL carries the file name and, when one is given, the user id;
 * the token travels as a header. Progress reporting is turned off, so HttpHandler only turns the
 * response or exception into UploadPhotoCallback calls.
 */
package com.talrera.live.utils.nets;

import android.text.TextUtils;

import com.talrera.live.utils.android.FileUtils;
import com.talrera.live.utils.formater.FileIdExtractor;
import com.talrera.live.utils.log.DebugLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class UploadPhotoRequest {
    public static final String TAG = UploadPhotoRequest.class.getSimpleName();

    public static final int STATUS_OK = 200;

    public static final int ERROR_UNKNOW = -1;
    public static final int ERROR_NET_EXCEPTION = -2;
    public static final int ERROR_FILE_NOT_EXIST = -3;
    public static final int ERROR_FILE_INVALID = -4;

    /**
     * The full upload URL with its query string, set in init and included in log messages.
     */
    private String url;
    private String userId;
    private String filepath;
    private HttpUploadRequest uploader = null;

    public UploadPhotoRequest(String url, String token, String userId,
                              String filepath) {
        // Only url and filepath are checked. An empty token is accepted, but ParamList drops blank
        // values, so in that case no token header is sent.
        if (TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(filepath)) {
            DebugLog.debug(String.format("参数不对: url(%s) , filePath(%s)", url, filepath));
            throw new IllegalArgumentException();
        }

        this.userId = userId;
        this.filepath = filepath;

        init(url, token, userId, filepath);
    }

    public interface UploadPhotoCallback {
        public void onCancelled(UploadPhotoRequest request);

        public void onError(UploadPhotoRequest request, int errorCode);

        public void onSuccess(UploadPhotoRequest request, String pictureFileId, String thumbFileId);
    }

    public String getUserId() {
        return userId;
    }

    public String getFilepath() {
        return filepath;
    }

    private void init(String url, String token, String userId, String filepath) {
        String args = "";
        String filename = "";
        try {
            // UTF-8 must be supported on every Java platform, so the empty-name fallback in the
            // catch is not reached in practice.
            filename = URLEncoder.encode(FileUtils.getFileName(filepath), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // A null or empty userId leaves out the username parameter. For file a b.jpg this gives
        // base + ?type=upload&filename=a+b.jpg, and with userId u1 it gives
        // ?type=upload&username=u1&filename=a+b.jpg.
        if (TextUtils.isEmpty(userId)) {
            args = String.format("?type=upload&filename=%s",
                    filename);
        } else {
            args = String.format("?type=upload&username=%s&filename=%s",
                    userId, filename);
        }

        if (!TextUtils.isEmpty(args))
            args = url + args;
        else
            args = url;

        this.url = args;
        uploader = new HttpUploadRequest(this.url, filepath);
        uploader.addHeader("token", token);
        DebugLog.debug("上传图片" + this.url);
    }

    public void request(final UploadPhotoCallback callback) {
        // false turns off the progress listener, so handleProgress is never called for these
        // uploads.
        uploader.request(new HttpHandler(callback), false);
    }

    public void requestAsync(final UploadPhotoCallback callback) {
        uploader.requestAsync(new HttpHandler(callback), false);

    }

    /**
     * A new handler is built for each request so that it carries that call's callback. It reads
     * the outer url for logging.
     */
    private class HttpHandler implements ResponseHandler {
        public UploadPhotoCallback callback;

        public HttpHandler(UploadPhotoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleResponse(HttpResponse response) throws IOException {
            // On status 200, each header value passes through FileIdExtractor.extractFileId. A
            // missing header leaves its id empty.
            int status = response.getStatusLine().getStatusCode();
            if (status == STATUS_OK) {
                String pictureFileId = "";
                Header headLarge = response.getFirstHeader("largeurl");
                if (headLarge != null) {
                    pictureFileId = FileIdExtractor.extractFileId(headLarge.getValue());
                }

                String thumbFileId = "";
                Header headSmall = response.getFirstHeader("smallurl");
                if (headSmall != null) {
                    thumbFileId = FileIdExtractor.extractFileId(headSmall.getValue());
                }

                DebugLog.debug(String.format(
                        "上传文件完成 : picture(%s) thumb(%s), url = %s",
                        pictureFileId, thumbFileId, url));
                DebugLog.debug("pictureFileId:" + pictureFileId);
                DebugLog.debug("thumbFileId:" + thumbFileId);
                if (callback != null) {
                    // Success needs both ids. If either is empty, the caller gets ERROR_UNKNOW
                    // even though the status was 200.
                    if (!TextUtils.isEmpty(pictureFileId)
                            && !TextUtils.isEmpty(thumbFileId)) {
                        callback.onSuccess(UploadPhotoRequest.this, pictureFileId,
                                thumbFileId);
                    } else {
                        callback.onError(UploadPhotoRequest.this, ERROR_UNKNOW);
                    }
                }
            } else {
                // Any status other than 200 is logged with the URL and reported as
                // ERROR_NET_EXCEPTION.
                DebugLog.error(String.format("上传文件失败 : status = %s, url = %s", status, url));

                if (callback != null) {
                    callback.onError(UploadPhotoRequest.this, ERROR_NET_EXCEPTION);
                }
            }
        }

        @Override
        public void handleProgress(long transferedBytes, long totalBytes) {
        }

        public void handleInterrupted() {
            if (callback != null)
                callback.onCancelled(UploadPhotoRequest.this);
        }

        /**
         * There is no cancel flag to check here, so every exception becomes an error:
         * FileNotFoundException as ERROR_FILE_NOT_EXIST and anything else as ERROR_NET_EXCEPTION.
         */
        @Override
        public void handleException(Exception e) {
            if (callback != null) {
                if (e instanceof FileNotFoundException) {
                    callback.onError(UploadPhotoRequest.this, ERROR_FILE_NOT_EXIST);
                } else {
                    callback.onError(UploadPhotoRequest.this, ERROR_NET_EXCEPTION);
                }
            }
        }
    }
}
