/*
 * Runs TalreraHttp requests and downloads on NoHttp queues shared by every instance. get and post
 * first call the base method, which calls back into onTransform; onTransform builds the NoHttp
 * request into the request field and applies headers, then params, and only after that is the
 * field queued. Responses come back through HttpCallbackWrapper, which converts NoHttp types into
 * HttpResponseImpl and TalreraHeaders2, while DownloadListenerAdapter forwards download events.
 * Because each call overwrites the request field, cancel reaches only the most recently built
 * request.
 */
package com.talrera.lib.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.cache.CacheMode;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.OnResponseListener;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestQueue;
import com.yolanda.nohttp.Response;
import com.yolanda.nohttp.RestRequest;

import java.io.File;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapts TalreraHttp onto NoHttp's request and download queues.
 */
public class NoHttpClient extends TalreraHttp {
    /**
     * Static, so every NoHttpClient shares one request queue and one download queue.
     */
    private static RequestQueue requestQueue = NoHttp.newRequestQueue();
    private static com.yolanda.nohttp.download.DownloadQueue downloadQueue = NoHttp.newDownloadQueue();
    /**
     * Set by onTransform, then read when get and post queue it and by cancel; it must be built
     * before applyHeaders or applyParams runs.
     */
    Request request;

    @Override
    public void get(TalreraRequestParams requestParams, Class clazz, HttpCallback httpCallback) {
        super.get(requestParams, clazz, httpCallback);
        // Must follow super.get, since that call is what fills the request field; every request is
        // queued with what 0, which the wrapper ignores.
        requestQueue.add(0, request, new HttpCallbackWrapper(httpCallback));
    }

    @Override
    public void post(TalreraRequestParams requestParams, Class clazz, HttpCallback httpCallback) {
        super.post(requestParams, clazz, httpCallback);
        requestQueue.add(0, request, new HttpCallbackWrapper(httpCallback));
    }

    @Override
    public void cancel() {
        // Cancels only the last request this instance built; if none has been built yet, nothing
        // happens.
        if (request != null)
            request.cancel(true);
    }

    @Override
    public void download(String url, String saveToDirName, String saveToFileName, boolean isContinue,
            boolean isDeleteOld, DownloadListener callback) {
        // super.download does nothing in the base class; the NoHttp download request is built here
        // from the same arguments and queued with what 0.
        super.download(url, saveToDirName, saveToFileName, isContinue, isDeleteOld, callback);
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, saveToDirName, saveToFileName, isContinue,
                isDeleteOld);
        downloadQueue.add(0, downloadRequest, new DownloadListenerAdapter(callback));
    }

    @Override
    public void onTransform(TalreraRequestParams params, TalreraRequestMethod method, Class clazz) {
        super.onTransform(params, method, clazz);
        // createRequest must run first, because applyHeaders and applyParams both write to the
        // request field.
        request = createRequest(params, method, clazz);
        applyHeaders(params);
        applyParams(params);
    }

    private RestRequest createRequest(TalreraRequestParams params, TalreraRequestMethod method, Class clazz) {
        // Classes are matched by identity, and any class not listed, such as a model bean, is
        // parsed from JSON by GsonRequest.
        if (clazz == Bitmap.class) {
            return (RestRequest) NoHttp.createImageRequest(params.url, toRequestMethod(method));
        } else if (clazz == JSONArray.class) {
            return (RestRequest) NoHttp.createJsonArrayRequest(params.url, toRequestMethod(method));
        } else if (clazz == JSONObject.class) {
            return (RestRequest) NoHttp.createJsonObjectRequest(params.url, toRequestMethod(method));
        } else if (clazz == String.class) {
            return (RestRequest) NoHttp.createStringRequest(params.url, toRequestMethod(method));
        } else {
            return new GsonRequest(params.url, toRequestMethod(method), clazz);
        }

    }

    private void applyParams(TalreraRequestParams params) {
        // The connect timeout is always applied; cache mode, body and certificate are applied only
        // when set.
        request.setConnectTimeout(params.getConnectTimeout());
        if (params.getCacheMode() != null) {
            request.setCacheMode(toCacheMode(params.getCacheMode()));
        }
        if (params.getRequestBody() != null && params.getRequestBody().length > 0) {
            request.setRequestBody(params.getRequestBody());
        }
        // A certificate name loads trust from the app's assets, which needs TalreraHttp.init to
        // have set application first; if building the context fails it returns null, and the
        // request keeps its default socket factory.
        if (!TextUtils.isEmpty(params.getCerName())) {
            SSLContext sslContext = SSLContextUtil.getSSLContext(application.getApplicationContext(),
                    params.getCerName());
            if (sslContext != null)
                request.setSSLSocketFactory(sslContext.getSocketFactory());
        }

        for (String k : params.keySet()) {
            Object v = params.value(k);
            // Each param value must be a File, sent as a file part, or a String or null; any other
            // type fails the String cast with a ClassCastException.
            if (v instanceof File) {
                request.add(k, new FileBinary((File) v));
            } else {
                request.add(k, (String) v);
            }
        }

    }

    private CacheMode toCacheMode(TalreraCacheMode cacheMode) {
        // Matched by enum name; any other constant maps to CacheMode.DEFAULT.
        if (cacheMode.name().equals(TalreraCacheMode.IF_NONE_CACHE_REQUEST.name())) {
            return CacheMode.IF_NONE_CACHE_REQUEST;
        } else if (cacheMode.name().equals(TalreraCacheMode.ONLY_READ_CACHE.name())) {
            return CacheMode.ONLY_READ_CACHE;
        } else if (cacheMode.name().equals(TalreraCacheMode.REQUEST_FAILED_READ_CACHE.name())) {
            return CacheMode.REQUEST_FAILED_READ_CACHE;
        } else {
            return CacheMode.DEFAULT;
        }
    }

    private void applyHeaders(TalreraRequestParams params) {
        TalreraHeaders2 headers = params.headers();
        // Each value of a multi-valued header is added separately, so repeated headers are
        // preserved rather than overwritten.
        for (String key : headers.keySet()) {
            List<String> values = headers.getAll(key);
            for (String value : values) {
                request.addHeader(key, value);
            }
        }
    }



    /**
     * Copies NoHttp headers, value by value, into a new TalreraHeaders2 for both response and
     * download-start callbacks.
     */
    private TalreraHeaders2 toTalreraHeaders(Headers headers) {
        TalreraHeaders2 talreraHeaders = new TalreraHeaders2();
        for (String key : headers.keySet()) {
            List<String> values = headers.getValues(key);
            for (String value : values) {
                talreraHeaders.add(key, value);
            }
        }
        return talreraHeaders;
    }

    private RequestMethod toRequestMethod(TalreraRequestMethod method) {
        // Every method other than POST becomes GET.
        if (!TalreraRequestMethod.POST.name().equals(method.name())) {
            return RequestMethod.GET;
        } else {
            return RequestMethod.POST;
        }
    }

    private TalreraRequestMethod toTalreraMethod(RequestMethod method) {
        // The inverse mapping: every NoHttp method other than POST is reported as GET.
        if (!RequestMethod.POST.name().equals(method.name())) {
            return TalreraRequestMethod.GET;
        } else {
            return TalreraRequestMethod.POST;
        }
    }

    /**
     * Adapts NoHttp's listener to HttpCallback and ignores the what argument; every event is
     * dropped when the callback is null.
     */
    public class HttpCallbackWrapper<T> implements OnResponseListener<T> {

        private HttpCallback<T> callback;

        public HttpCallbackWrapper(HttpCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(int what) {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onSucceed(int what, Response<T> response) {
            if (callback != null) {
                // Copies the NoHttp response into HttpResponseImpl, with the headers converted to
                // TalreraHeaders2.
                final HttpResponseImpl<T> result = new HttpResponseImpl<T>(response.url(),
                        toTalreraMethod(response.getRequestMethod()), response.isSucceed(),
                        toTalreraHeaders(response.getHeaders()), response.getByteArray(), response.getTag(),
                        response.get(), response.getNetworkMillis(), response.getException());
                // Called for every response NoHttp delivers to onSucceed, so callers should still
                // check isSuccess; the data can be null, as after a failed Gson parse.
                callback.onSuccess(result);
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            if (callback != null) {
                // Only the exception and the responseCode are passed on; the url, tag and
                // networkMillis are dropped.
                callback.onFailure(exception, responseCode);
            }
        }

        @Override
        public void onFinish(int what) {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Forwards NoHttp download events to the library's DownloadListener with no null check, so it
     * needs a non-null listener; the what argument is dropped.
     */
    public class DownloadListenerAdapter implements com.yolanda.nohttp.download.DownloadListener {
        private DownloadListener listener;

        public DownloadListenerAdapter(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadError(int what, Exception e) {
            listener.onDownloadError(e);
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
            listener.onDownloadStart(isResume, rangeSize, toTalreraHeaders(headers), allCount);
        }

        @Override
        public void onProgress(int what, int progress, long fileCount) {
            listener.onDownloadProgress(progress, fileCount);
        }

        @Override
        public void onFinish(int what, String filePath) {
            listener.onDownloadComplete(filePath);
        }

        @Override
        public void onCancel(int what) {
            listener.onDownloadCancelled();
        }
    }
}
