/*
 * Builds an upload URL for an image, audio or video file from a base URL, a user id and the file
 * name, then sends the file with a token header through HttpUploadRequest. HttpHandler turns the
 * HTTP result into UploadMediaCallback calls: a file URL on success, a negative error code,
 * progress or cancellation. cancel sets the volatile cancelled flag, and HttpHandler reads it on
 * the upload thread. An exception caused by cancelling is therefore reported as onCancelled
 * instead of as an error.
 */
package com.talrera.live.utils.nets;

import android.text.TextUtils;

import com.talrera.live.utils.android.FileUtils;
import com.talrera.live.utils.log.DebugLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class UploadMediaRequest {
    public static final String TAG = UploadMediaRequest.class.getSimpleName();

    public static final int STATUS_OK = 200;

    /**
     * Values passed as errorCode to UploadMediaCallback.onError.
     */
    public static final int ERROR_UNKNOW = -1;
    public static final int ERROR_NET_EXCEPTION = -2;
    public static final int ERROR_FILE_NOT_EXIST = -3;
    public static final int ERROR_FILE_INVALID = -4;

    /**
     * Select which query string init builds.
     */
    public static final int FILE_TYPE_IMAGE = 0x1;
    public static final int FILE_TYPE_AUDIO = 0x2;
    public static final int FILE_TYPE_VIDEO = 0x3;

    private String url;
    private String userId;
    private int fileType;
    private String filepath;
    private HttpUploadRequest uploader = null;
    private volatile boolean cancelled = false;

    /**
     * url, token and filepath must be non-empty, or IllegalArgumentException is thrown. userId is
     * not checked and is formatted into the query as given, so null appears as the text null.
     */
    public UploadMediaRequest(String url, String token, String userId, int fileType, String filepath) {
        if (TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(token) ||
                TextUtils.isEmpty(filepath)) {
            throw new IllegalArgumentException();
        }

        this.userId = userId;
        this.fileType = fileType;
        this.filepath = filepath;

        init(url, token, userId, fileType, filepath);
    }

    public interface UploadMediaCallback {
        public void onCancelled(UploadMediaRequest request);

        public void onError(UploadMediaRequest request, int errorCode);

        public void onSuccess(UploadMediaRequest request, String url);

        public void onProgress(UploadMediaRequest request, long transferedBytes, long totalBytes);
    }

    public String getUserId() {
        return userId;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFilepath() {
        return filepath;
    }

    /**
     * Only the file name is URL-encoded. UTF-8 is a charset every Java platform must support, so
     * the empty-name fallback in the catch is not reached in practice.
     */
    private void init(String url, String token, String userId, int fileType, String filepath) {
        String args = "";
        String filename = "";
        try {
            filename = URLEncoder.encode(FileUtils.getFileName(filepath), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // Image uploads add filetype=image, while audio and video send the same query. For an
        // image with userId u1 and file a b.jpg, the result is base +
        // ?type=upload&filetype=image&os=android&username=u1&filename=a+b.jpg.
        switch (fileType) {
            case FILE_TYPE_IMAGE:
                args = String.format("?type=upload&filetype=image&os=android&username=%s&filename=%s",
                        userId, filename);
                break;
            case UploadMediaRequest.FILE_TYPE_AUDIO:
                args = String.format("?type=upload&os=android&username=%s&filename=%s",
                        userId, filename);
                break;
            case FILE_TYPE_VIDEO:
                args = String.format("?type=upload&os=android&username=%s&filename=%s",
                        userId, filename);
                break;
            // Any other fileType returns before url and uploader are set.
            default:
                return;
        }

        if (!TextUtils.isEmpty(args))
            args = url + args;
        else
            args = url;

        this.url = args;
        DebugLog.error("the upload url = " + this.url);
        uploader = new HttpUploadRequest(this.url, filepath);
        // The token travels as a request header, not in the query string.
        uploader.addHeader("token", token);
    }

    public void request(final UploadMediaCallback callback) {
        // Reset so that a cancel from an earlier run does not turn this run's errors into
        // onCancelled.
        cancelled = false;
        uploader.request(new HttpHandler(callback));
    }

    public void requestAsync(final UploadMediaCallback callback) {
        cancelled = false;
        uploader.requestAsync(new HttpHandler(callback));
    }

    /**
     * The flag is set before aborting, so the handler already sees it when the aborted request's
     * exception arrives.
     */
    public void cancel() {
        cancelled = true;
        uploader.cancel();
    }

    private class HttpHandler implements ResponseHandler {
        public UploadMediaCallback callback;

        public HttpHandler(UploadMediaCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleResponse(HttpResponse response) throws IOException {
            // Status 200 with a non-empty url header is success. Status 200 without that header
            // gives ERROR_UNKNOW, and any other status gives ERROR_NET_EXCEPTION.
            int status = response.getStatusLine().getStatusCode();
            if (status == STATUS_OK) {
                String fileUrl = "";
                Header fileUrlHeader = response.getFirstHeader("url");
                if (fileUrlHeader != null) {
                    fileUrl = fileUrlHeader.getValue();
                }

                if (callback != null) {
                    if (TextUtils.isEmpty(fileUrl)) {
                        callback.onError(UploadMediaRequest.this, ERROR_UNKNOW);
                    } else {
                        callback.onSuccess(UploadMediaRequest.this, fileUrl);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError(UploadMediaRequest.this, ERROR_NET_EXCEPTION);
                }
            }
        }

        /**
         * totalBytes is the file size that HttpUploadRequest read before sending.
         */
        @Override
        public void handleProgress(long transferedBytes, long totalBytes) {
            if (callback != null)
                callback.onProgress(UploadMediaRequest.this, transferedBytes, totalBytes);
        }

        /**
         * Not part of ResponseHandler; handleException calls it when the upload was cancelled.
         */
        public void handleInterrupted() {
            if (callback != null)
                callback.onCancelled(UploadMediaRequest.this);
        }

        /**
         * Checked first: once cancel has run, any exception, including a missing file, is reported
         * as a cancellation.
         */
        @Override
        public void handleException(Exception e) {
            if (cancelled) {
                handleInterrupted();
                return;
            }
            if (callback != null) {
                if (e instanceof FileNotFoundException) {
                    callback.onError(UploadMediaRequest.this, ERROR_FILE_NOT_EXIST);
                } else {
                    callback.onError(UploadMediaRequest.this, ERROR_NET_EXCEPTION);
                }
            }
        }
    }
}
