/*
 * Builds an ALHttpDownloadTask and starts it in one of three ways: on the thread pool executor,
 * with a tag, or with a token header.
 */
package com.elvavan.cnmeach.common.util.net.download;

import android.content.Context;

import com.elvavan.cnmeach.common.util.image.AsyncTask;

public class DownloadTaskStarter {

    public static ALHttpDownloadTask startDownload(Context c, String url, String directory, String fileName, DownloadListener listener) {
        ALHttpDownloadTask task = new ALHttpDownloadTask(c, url, directory, fileName, listener);
        try {
            // The pool executor lets several downloads run at once; an exception while starting is
            // swallowed and the task is returned either way.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});
        } catch (Exception e) {
        }
        return task;
    }

    public static void startDownloadWithTag(Context c, String url, String directory, String fileName, DownloadListener listener, String tag) {
        ALHttpDownloadTask task = new ALHttpDownloadTask(c, url, directory, fileName, listener);
        // The tag is set before execute so getTag already answers in the first listener callback.
        task.setTag(tag);  
        task.execute(new Void[0]);
    }

    public static ALHttpDownloadTask startDownloadWithToken(Context c, String url, String directory, String authToken, String fileName, DownloadListener listener) {
    	ALHttpDownloadTask task = new ALHttpDownloadTask(c, url, directory, fileName, listener);
        // The token must be set before execute because performDownload reads it when it builds the
        // request.
        task.setToken(authToken);
        task.execute(new Void[0]);
        return task;
    }
}
