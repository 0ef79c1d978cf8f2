/*
 * Downloads a splash image and records its path and version in App.settings. updateSplashVersion
 * tells a caller whether the server version differs from the stored one. startDownload then builds
 * a URL from language and screen size and starts one download at a time. On success the file is
 * renamed to App.SPLASH_PATH + "splash" and that path is saved. A failure clears the stored
 * version so the next comparison reports an update again.
 */
package com.elvavan.cnmeach.common.util;

import android.content.SharedPreferences;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.net.download.DownloadTaskStarter;

public class SplashManager implements DownloadListener {
    private static SplashManager instance;

    private final String tag = "ALSplashManager";
    private final String tempSuffix = "_tmp";
    private final String splashName = "splash";
    /**
     * Guards against starting a second download; it is cleared by both finish and fail.
     */
    private boolean downloading = false;

    public SplashManager() {

    }

    /**
     * Lazily creates a single shared instance on first call.
     */
    public static SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager();
        }
        return instance;
    }

    /**
     * Writes are skipped when App.settings is null.
     */
    public void saveSplashPath(String path) {
        if (App.settings != null) {
            SharedPreferences.Editor editor = App.settings.edit();
            editor.putString("splash_path", path);
            editor.commit();
        }
    }

    public void saveSplashVersion(String ver) {
        if (App.settings != null) {
            SharedPreferences.Editor editor = App.settings.edit();
            editor.putString("splash_ver", ver);
            editor.commit();
        }
    }

    public String getSplashVersion() {
        // Returns "" when no version has been stored.
        return App.settings.getString("splash_ver", "");
    }

    /**
     * Stores ver when it differs and reports true. For example, stored "" and ver "3" saves "3"
     * and returns true; a second call with "3" returns false.
     */
    public boolean updateSplashVersion(String ver) {
        boolean update = false;
        if (!getSplashVersion().equals(ver)) {
            saveSplashVersion(ver);
            update = true;
        } else {
            update = false;
        }
        return update;
    }

    public synchronized void startDownload(String url) {
        if (!downloading) {
            StringBuilder builder = new StringBuilder(url);
            if (url.endsWith("/")) {
                builder.append("android/" + App.getCurrentLanguage() + "/" + App.screen_height + "/"
                        + App.screen_width);
            } else {
                builder.append("/android/" + App.getCurrentLanguage() + "/" + App.screen_height + "/"
                        + App.screen_width);
            }

            String path = App.SPLASH_PATH;
            // remove the old splash file
            FileUtils.deleteFile(path + splashName);
            String tempFileName = splashName + tempSuffix;
            // A null title is passed; the listener is this instance.
            DownloadTaskStarter.startDownload(App.ctx, builder.toString(), path, null, this);
            downloading = true;
        }
    }

    @Override
    public void onUpdateProcess(ALHttpDownloadTask task) {
    }

    @Override
    public void onDownloadFinish(ALHttpDownloadTask task) {

        String path = task.getSavePath();

        downloading = false;
        // The downloaded file is moved onto the fixed splash name, and the path is saved only if
        // the rename succeeds and the file then exists.
        if (FileUtils.renameFile(task.getSavePath(),
                App.SPLASH_PATH + splashName)) {
            // save the path to preference
            if (FileUtils.isPathExists(App.SPLASH_PATH + splashName)) {
                saveSplashPath(App.SPLASH_PATH + splashName);
            }
        }

    }

    @Override
    public void onPreDownload(String name) {

    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode error, String name,
                               ALHttpDownloadTask task) {
        downloading = false;
        // Clearing the version makes the next updateSplashVersion call with any non-empty version
        // return true, so the download is retried.
        saveSplashVersion("");
    }
}
