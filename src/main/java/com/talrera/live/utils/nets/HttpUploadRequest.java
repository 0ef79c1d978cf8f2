/*
 * Sends a local file as the body of an HTTP POST and reports the outcome to a ResponseHandler,
 * either blocking the calling thread or, through requestAsync, on a new RequestThread. The file
 * goes out through a ProgressFileEntity whose ProgressListenerAdapter reads contentLength here as
 * the total. cancel reaches a running request through the httpPost and httpClient fields it shares
 * with request.
 */
package com.talrera.live.utils.nets;

import android.net.http.AndroidHttpClient;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;
import com.talrera.live.utils.android.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

/**
 * 上传文件的HTTP请求
 */
public class HttpUploadRequest {
    public static final String TAG = HttpUploadRequest.class.getSimpleName();
    private String url, filePath;
    private HttpPost httpPost;
    private AndroidHttpClient httpClient;
    /**
     * Set from the file size at the start of each request and read by ProgressListenerAdapter as
     * the total in every progress report.
     */
    long contentLength = 0;

    private ParamList params = null, headers = null;
    private boolean cancelled = false;

    public HttpUploadRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public void addHeader(String name, String value) {
        if (headers == null)
            headers = new ParamList();

        headers.add(name, value);
    }

    public void addParameter(String name, String value) {
        if (params == null)
            params = new ParamList();

        params.add(name, value);
    }

    public void request(ResponseHandler handler) {
        request(handler, true);
    }

    /**
     * 同步请求，会在调用的线程等待请求结果，如果不希望阻塞当前的线程，请用requestAsync()
     */
    public void request(ResponseHandler handler, boolean uploadProgress) {
        // A missing file goes to handleException as FileNotFoundException, and nothing is sent.
        final File file = new File(filePath);
        if (!file.exists()) {
            if (handler != null) {
                handler.handleException(new FileNotFoundException());
            }
            return;
        }

        ProgressFileEntity.ProgressListener listener = null;
        if (uploadProgress) {
            listener = new ProgressListenerAdapter(this, handler);
        }

        contentLength = FileUtils.getFileSize(filePath);
        httpPost = new HttpPost(url);

        ProgressFileEntity entity = null;
        entity = new ProgressFileEntity(file, "", listener);
        httpPost.setEntity(entity);

        // setHeader replaces any earlier header of the same name, so the last duplicate name added
        // is the one sent.
        if (headers != null) {
            for (int i = 0; i < headers.size(); ++i) {
                httpPost.setHeader(headers.getName(i),
                        headers.getValue(i));
            }
        }

        HttpResponse response = null;
        //create request
        httpClient = AndroidHttpClient.newInstance(""); // UA
        // handleResponse runs before the client closes, so it can still read the body. An
        // IOException it throws reaches handleException just like a network failure.
        try {
            response = HttpInstrumentation.execute(httpClient, httpPost);
            if (handler != null)
                handler.handleResponse(response);
        } catch (IOException e) {
            if (handler != null)
                handler.handleException(e);
        } finally {
            httpClient.close();
        }
    }

    public void requestAsync(ResponseHandler handler) {
        requestAsync(handler, true);
    }

    public void requestAsync(ResponseHandler handler, boolean uploadProgress) {
        new RequestThread(this, handler, uploadProgress).start();
    }

    /**
     * Only the first call acts. Aborting httpPost makes a running execute throw an IOException
     * that ends in handleException. Before any request has started, httpPost is null and only the
     * flag is set.
     */
    public void cancel() {
        if (cancelled)
            return;

        cancelled = true;

        if (httpPost != null)
            httpPost.abort();

        if (httpClient != null)
            httpClient.close();
    }
}
