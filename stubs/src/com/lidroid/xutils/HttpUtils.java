// Stand-in for the xUtils 2 library (not served by any registry): sends requests with Apache
// HttpClient on worker threads and reports the text result on the main thread. GET results are
// kept for the cache expiry (60 s unless configured), as xUtils does.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class HttpUtils {

    private static final Map<String, Object[]> getCache = new HashMap<String, Object[]>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SchemeRegistry schemes = new SchemeRegistry();
    private final int connTimeout;
    private DefaultHttpClient client;
    private CookieStore cookieStore;
    private ExecutorService workers;
    private int threadPoolSize = 3;
    private int retryCount = 3;
    private long cacheExpiry = 60 * 1000L;
    private String charset = "UTF-8";

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
        schemes.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        schemes.register(new Scheme("https", org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory(), 443));
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        if (client != null)
            client.setCookieStore(cookieStore);
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        if (size > 0)
            threadPoolSize = size;
        return this;
    }

    public HttpUtils configRegisterScheme(Scheme scheme) {
        schemes.register(scheme);
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long millis) {
        cacheExpiry = millis;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charset) {
        if (charset != null && charset.length() > 0)
            this.charset = charset;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(final HttpRequest.HttpMethod method, String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        final String fullUrl = withQuery(url, params);
        synchronized (this) {
            if (workers == null)
                workers = Executors.newFixedThreadPool(threadPoolSize);
        }
        workers.execute(new Runnable() {
            @Override
            public void run() {
                HttpUtils.this.run(method, fullUrl, params, callBack);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void run(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        if (method == HttpRequest.HttpMethod.GET && cacheExpiry > 0) {
            Object[] cached;
            synchronized (getCache) {
                cached = getCache.get(url);
            }
            if (cached != null && (Long) cached[0] > System.currentTimeMillis()) {
                deliver(callBack, new ResponseInfo<T>((Header[]) cached[1], (T) cached[2]));
                return;
            }
        }
        HttpRequestBase request = create(method, url);
        if (params != null)
            for (String[] header : params.getHeaders())
                request.addHeader(header[0], header[1]);
        try {
            HttpResponse response = client().execute(request);
            int status = response.getStatusLine().getStatusCode();
            String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), charset);
            if (status >= 300) {
                fail(callBack, new HttpException(response.getStatusLine().getReasonPhrase()), text);
                return;
            }
            Header[] headers = response.getAllHeaders();
            if (method == HttpRequest.HttpMethod.GET && cacheExpiry > 0) {
                synchronized (getCache) {
                    getCache.put(url, new Object[] { System.currentTimeMillis() + cacheExpiry, headers, text });
                }
            }
            deliver(callBack, new ResponseInfo<T>(headers, (T) text));
        } catch (Exception e) {
            request.abort();
            fail(callBack, new HttpException(e), e.getMessage());
        }
    }

    private synchronized DefaultHttpClient client() {
        if (client == null) {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, connTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, connTimeout);
            client = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, schemes), httpParams);
            client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, true));
            if (cookieStore != null)
                client.setCookieStore(cookieStore);
        }
        return client;
    }

    private static HttpRequestBase create(HttpRequest.HttpMethod method, String url) {
        switch (method) {
        case POST:
            return new HttpPost(url);
        case PUT:
            return new HttpPut(url);
        case DELETE:
            return new HttpDelete(url);
        case HEAD:
            return new HttpHead(url);
        case OPTIONS:
            return new HttpOptions(url);
        case TRACE:
            return new HttpTrace(url);
        default:
            return new HttpGet(url);
        }
    }

    private static String withQuery(String url, RequestParams params) {
        if (params == null || params.getQueryStringParams().isEmpty())
            return url;
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (String[] pair : params.getQueryStringParams()) {
            try {
                sb.append(sep).append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            sep = '&';
        }
        return sb.toString();
    }

    private <T> void deliver(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.onSuccess(info);
            }
        });
    }

    private <T> void fail(final RequestCallBack<T> callBack, final HttpException error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.onFailure(error, msg);
            }
        });
    }
}
