// Stand-in for the NoHttp library (not served by any registry): runs one request over
// HttpURLConnection, with the cache modes, on the calling (worker) thread.
package com.yolanda.nohttp;

import com.yolanda.nohttp.cache.CacheMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

final class RestExecutor {

    static <T> RestResponse<T> execute(BasicRequest<T> request) {
        long begin = System.currentTimeMillis();
        String url = request.fullUrl();
        String key = request.cacheKey();
        CacheMode mode = request.cacheMode;
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.ONLY_READ_CACHE) {
            ResponseCache.Entry cached = ResponseCache.get(key);
            if (cached != null)
                return fromCache(request, url, cached, begin);
            if (mode == CacheMode.ONLY_READ_CACHE)
                return failure(request, url, new IOException("No cache for " + url), 0, begin);
        }
        int code = 0;
        try {
            HttpURLConnection conn = open(url, request);
            request.connection = conn;
            try {
                request.writeBody(conn);
                code = conn.getResponseCode();
                Headers headers = new Headers();
                headers.addAll(conn.getHeaderFields());
                byte[] body = readBody(conn, code);
                Logger.log(request.getRequestMethod() + " " + url + " -> " + code);
                if (code >= 200 && code < 300 && mode != CacheMode.DEFAULT)
                    ResponseCache.put(key, new ResponseCache.Entry(code, headers, body));
                T result = request.parseResponse(url, headers, body);
                return new RestResponse<T>(url, request.getRequestMethod(), code, headers, body, result, null,
                        request.getTag(), System.currentTimeMillis() - begin);
            } finally {
                request.connection = null;
                conn.disconnect();
            }
        } catch (Exception e) {
            if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                ResponseCache.Entry cached = ResponseCache.get(key);
                if (cached != null)
                    return fromCache(request, url, cached, begin);
            }
            return failure(request, url, e, code, begin);
        }
    }

    static HttpURLConnection open(String url, BasicRequest<?> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection && request.sslSocketFactory != null)
            ((HttpsURLConnection) conn).setSSLSocketFactory(request.sslSocketFactory);
        conn.setConnectTimeout(request.connectTimeout);
        conn.setReadTimeout(request.readTimeout);
        conn.setRequestMethod(request.getRequestMethod().name());
        conn.setInstanceFollowRedirects(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Accept", request.getAccept());
        for (String name : request.headers.keySet())
            for (String value : request.headers.getValues(name))
                conn.addRequestProperty(name, value);
        return conn;
    }

    static byte[] readBody(HttpURLConnection conn, int code) throws IOException {
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null)
            return new byte[0];
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static <T> RestResponse<T> fromCache(BasicRequest<T> request, String url, ResponseCache.Entry cached, long begin) {
        try {
            T result = request.parseResponse(url, cached.headers, cached.body);
            return new RestResponse<T>(url, request.getRequestMethod(), cached.code, cached.headers, cached.body,
                    result, null, request.getTag(), System.currentTimeMillis() - begin);
        } catch (Exception e) {
            return failure(request, url, e, cached.code, begin);
        }
    }

    private static <T> RestResponse<T> failure(BasicRequest<T> request, String url, Exception e, int code, long begin) {
        Logger.log(request.getRequestMethod() + " " + url + " failed: " + e);
        return new RestResponse<T>(url, request.getRequestMethod(), code, new Headers(), new byte[0], null, e,
                request.getTag(), System.currentTimeMillis() - begin);
    }
}
