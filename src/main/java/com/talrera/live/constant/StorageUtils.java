/*
 * Picks a directory for cached files: the external storage root when it is mounted, otherwise the
 * app's internal cache directory, with folderName appended.
 */
package com.talrera.live.constant;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {


    /**
     * 获取缓存目录
     *
     * @param context
     * @param folderName
     * @return
     */
    public static File getDiskDir(Context context, String folderName) {
        String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                Environment.getExternalStorageDirectory().getAbsolutePath() :
                context.getCacheDir().getAbsolutePath();
        File cacheFile = new File(cachePath + File.separator + folderName);
        if (!cacheFile.exists()) {
            // The mkdirs result is not checked, so the returned File names the directory whether
            // or not it now exists.
            cacheFile.mkdirs();
        }

        return cacheFile;
    }

}
