/*
 * Starts photo and audio downloads through DownloadTaskStarter, skips a URL whose download is
 * already in progress, and forwards progress, finish and fail callbacks to one optional listener.
 * A static list records in-flight URLs. Entries are added before a task starts and removed in
 * onDownloadFinish or onDownloadFail. On finish or fail, notifyFinished broadcasts
 * NOTIFY_UI_DOWNLOAD_FINISH with the file id, save path and outcome. downloadByName builds a
 * media-server URL from App.serverInfo, or from a built-in host and port when that is null.
 */
package com.elvavan.cnmeach.common.util.alutils.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.net.download.DownloadTaskStarter;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaDownloadManager implements DownloadListener {

    /**
     * Static, so the in-flight set is shared by every instance. A URL stays here until a finish or
     * fail callback removes it.
     */
    private static ArrayList<String> activeUrls = new ArrayList<String>();
    private final String photoServletPath;
    private final String audioServletPath;
    private DownloadListener listener;
    private static MediaDownloadManager instance;
    private HashMap<String, View> viewRef;

    public MediaDownloadManager() {
        this.viewRef = new HashMap<String, View>();
        photoServletPath = "/MediaServerMblove/servlet/Proxy/PhotoServlet/";
        audioServletPath = "/MediaServerMblove/servlet/Proxy/AudioServlet/";
    }

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static MediaDownloadManager getInstance() {
        if (instance == null)
            instance = new MediaDownloadManager();
        return instance;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized with downloadByName, so the isNotActive check and markActive run as one step
     * for this instance. An empty url does nothing. A repeated url is ignored while its first
     * download is still running.
     */
    public synchronized void downloadUrl(Context context, String url, final String token, boolean ifPhoto) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        String savepath = ifPhoto ? App.ICON_PATH : App.AUDIO_PATH;
        if (isNotActive(url)) {
            markActive(url);
            DownloadTaskStarter.startDownloadWithTag(context, url, savepath, token, this, token);
        }
    }

    public synchronized void downloadByName(Context context, String name, boolean ifPhoto) {
        String serverUrl = makeUrl(name, ifPhoto);
        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }
        String savepath = ifPhoto ? App.ICON_PATH : App.AUDIO_PATH;
        serverUrl += name;
        if (isNotActive(serverUrl)) {
            markActive(serverUrl);
            DownloadTaskStarter.startDownloadWithTag(context, serverUrl, savepath, name, this, name);
        }

    }

    @Override
    public void onUpdateProcess(ALHttpDownloadTask task) {
        if (listener != null)
            listener.onUpdateProcess(task);
    }

    @Override
    public void onDownloadFinish(ALHttpDownloadTask task) {
        // The URL is cleared before the listener runs, so isAvailable already reports true inside
        // the listener's callback.
        markDone(task.getUrl(), true);
        if (listener != null) {
            listener.onDownloadFinish(task);
        }
        notifyFinished(task, true);
    }

    @Override
    public void onPreDownload(String url) {
        if (listener != null)
            listener.onPreDownload(url);
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errCode, String url, ALHttpDownloadTask task) {
        // On failure the URL passed in is cleared and the broadcast carries isDone false. Here the
        // broadcast is sent before the listener is told.
        markDone(url, false);
        notifyFinished(task, false);
        if (listener != null) {
            listener.onDownloadFail(errCode, url, task);
        }
    }

    /**
     * True when no download for this exact URL string is in flight.
     */
    public boolean isAvailable(String url) {
        return isNotActive(url);
    }

    private void removeView(String token) {
        viewRef.remove(token);
    }

    private View getViewFor(String token) {
        return viewRef.get(token);
    }

    private synchronized void markActive(String url) {
        activeUrls.add(url);
    }

    private synchronized void markDone(String url, boolean success) {
        activeUrls.remove(url);
    }

    private boolean isNotActive(String url) {
        return !activeUrls.contains(url);
    }

    private void notifyFinished(ALHttpDownloadTask task, boolean isDone) {
        Intent intent = new Intent();
        // The task tag becomes the broadcast fileId. An empty tag falls back to the task URL.
        String token = task.getTag();
        if (TextUtils.isEmpty(token)) {
            token = task.getUrl();
        }
        Bitmap bm = null;
        // A bitmap is decoded from ICON_PATH only after a successful download with a view
        // registered for the token. Otherwise the broadcast carries a null bitmap.
        if (isDone && getViewFor(token) != null) {
            View v = getViewFor(token);
            bm = BitmapUtil.decodeBitmap(App.ICON_PATH, token);
            if (bm != null) {
                BitmapDrawable bmd = new BitmapDrawable(bm);
                v.setBackgroundDrawable(bmd);
            }
        }

        // 通知UI更新
        intent.putExtra("fileId", token);
        intent.putExtra("bitmap", bm);
        intent.putExtra("path", task.getSavePath());
        intent.setAction(Events.NOTIFY_UI_DOWNLOAD_FINISH);
        intent.putExtra("isDone", isDone);
        App.ctx.sendBroadcast(intent);
        // The view entry is dropped after each notification, so a later download with the same
        // token won't update it.
        removeView(token);
    }

    private String makeUrl(String filename, boolean isPhotoPath) {
        String ip;
        String port;
        // A built-in host and port are used until App.serverInfo is set.
        if (App.serverInfo == null) {
            ip = "media.example";
            port = "8080";
        } else {
            ip = App.serverInfo.getMediaServerIp();
            port = App.serverInfo.getMediaServerPort();
        }
        String retUrl;
        if (!isPhotoPath)
            retUrl = "http://" + ip + ":" + port + audioServletPath;
        else
            retUrl = "http://" + ip + ":" + port + photoServletPath;
        return retUrl;

    }
}
