// Stand-in for the NoHttp library (not served by any registry): what a download reports, on the
// main thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

public interface DownloadListener {

    /** The download failed. */
    void onDownloadError(int what, Exception exception);

    /** Data starts to arrive: resumed or not, bytes already there, response headers, full size (0 if unknown). */
    void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount);

    /** Progress in percent and bytes so far. */
    void onProgress(int what, int progress, long fileCount);

    /** Done: path of the file. */
    void onFinish(int what, String filePath);

    /** Cancelled. */
    void onCancel(int what);
}
