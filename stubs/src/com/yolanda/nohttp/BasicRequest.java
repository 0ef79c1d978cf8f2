// Stand-in for the NoHttp library (not served by any registry): the base of every request; it holds
// the URL, method, headers and settings, and builds the query or body from the parameters.
package com.yolanda.nohttp;

import com.yolanda.nohttp.cache.CacheMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

public abstract class BasicRequest<T> implements Request<T>, com.yolanda.nohttp.able.Requestable {

    private final String url;
    private final RequestMethod method;
    final Headers headers = new Headers();
    int connectTimeout = 10000;
    int readTimeout = 10000;
    CacheMode cacheMode = CacheMode.DEFAULT;
    private byte[] requestBody;
    SSLSocketFactory sslSocketFactory;
    private Object tag;
    private volatile boolean canceled;
    volatile HttpURLConnection connection;

    public BasicRequest(String url, RequestMethod requestMethod) {
        this.url = url;
        this.method = requestMethod == null ? RequestMethod.GET : requestMethod;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    @Override
    public void setConnectTimeout(int millis) {
        if (millis > 0)
            connectTimeout = millis;
    }

    @Override
    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.DEFAULT : cacheMode;
    }

    @Override
    public void setRequestBody(byte[] body) {
        this.requestBody = body;
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.add(name, value);
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String getAccept() {
        return "*/*";
    }

    @Override
    public void cancel(boolean cancel) {
        canceled = cancel;
        HttpURLConnection open = connection;
        if (cancel && open != null)
            open.disconnect();
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void finish(boolean cancelKey) {
    }

    /** The URL with the parameters as query when the method sends no body. */
    String fullUrl() {
        if (method.allowsBody() || keySet().isEmpty())
            return url;
        String query = encodedParams();
        if (query.length() == 0)
            return url;
        return url + (url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }

    /** Key for the response cache: method, URL and parameters. */
    String cacheKey() {
        return method + " " + url + "?" + encodedParams();
    }

    private String encodedParams() {
        StringBuilder sb = new StringBuilder();
        for (String key : keySet()) {
            Object value = value(key);
            if (value instanceof Binary)
                continue;
            if (sb.length() > 0)
                sb.append('&');
            sb.append(encode(key)).append('=').append(encode(value == null ? "" : value.toString()));
        }
        return sb.toString();
    }

    private boolean hasBinary() {
        for (String key : keySet())
            if (value(key) instanceof Binary)
                return true;
        return false;
    }

    /** Writes the body: the raw body if set, else multipart when a part is binary, else a form. */
    void writeBody(HttpURLConnection conn) throws IOException {
        if (!method.allowsBody())
            return;
        byte[] body;
        String contentType;
        if (requestBody != null) {
            body = requestBody;
            contentType = headers.getFirst("Content-Type");
            if (contentType == null)
                contentType = "application/octet-stream";
        } else if (hasBinary()) {
            String boundary = "--" + UUID.randomUUID().toString().replace("-", "");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (String key : keySet()) {
                Object value = value(key);
                out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + binary.getFileName()
                            + "\"\r\nContent-Type: " + binary.getMimeType() + "\r\n\r\n").getBytes("UTF-8"));
                    binary.writeTo(out);
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes("UTF-8"));
                    out.write((value == null ? "" : value.toString()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            body = out.toByteArray();
            contentType = "multipart/form-data; boundary=" + boundary;
        } else {
            body = encodedParams().getBytes("UTF-8");
            contentType = "application/x-www-form-urlencoded; charset=utf-8";
        }
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream os = conn.getOutputStream();
        try {
            os.write(body);
        } finally {
            os.close();
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
