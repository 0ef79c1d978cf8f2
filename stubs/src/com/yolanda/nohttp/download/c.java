// Stand-in for the NoHttp library (not served by any registry): what a download reports, on the
// main thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

public interface c {

    /** The download failed. */
    void a(int what, Exception exception);

    /** Data starts to arrive: resumed or not, bytes already there, response headers, full size (0 if unknown). */
    void a(int what, boolean isResume, long beforeLength, Headers headers, long allCount);

    /** Progress in percent and bytes so far. */
    void a(int what, int progress, long fileCount);

    /** Done: path of the file. */
    void a(int what, String filePath);

    /** Cancelled. */
    void a(int what);
}
