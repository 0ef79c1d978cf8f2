// Stand-in for the NoHttp library (not served by any registry): a small HTTP client over
// HttpURLConnection. init takes the application's cache folder and turns on cookies; the
// factories build the queues and requests.
package com.yolanda.nohttp;

import android.app.Application;
import android.graphics.Bitmap;

import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoHttp {

    public static void init(Application application) {
        if (application != null && application.getCacheDir() != null)
            ResponseCache.folder = new File(application.getCacheDir(), "nohttp");
        if (CookieHandler.getDefault() == null)
            CookieHandler.setDefault(new CookieManager());
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }

    public static com.yolanda.nohttp.download.DownloadQueue newDownloadQueue() {
        return new com.yolanda.nohttp.download.DownloadQueue(2);
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod requestMethod) {
        return new JsonObjectRequest(url, requestMethod);
    }

    public static Request<JSONArray> createJsonArrayRequest(String url, RequestMethod requestMethod) {
        return new JsonArrayRequest(url, requestMethod);
    }

    public static Request<Bitmap> createImageRequest(String url, RequestMethod requestMethod) {
        return new ImageRequest(url, requestMethod);
    }

    /**
     * A GET download into fileFolder/filename. isRange resumes a part left by an earlier run;
     * isDeleteOld downloads again over a file already there (else that file is the result).
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename,
            boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
    }
}
