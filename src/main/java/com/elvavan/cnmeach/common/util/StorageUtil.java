/*
 * Reports whether external storage is mounted, its path and its free space in bytes.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    public static String getExternalStoragePath() {
        // Stays null when storage is not mounted; callers must handle null.
        String sdDir = null;
        if (isExternalStorageMounted()) {
            File external_storage_base_dir = Environment.getExternalStorageDirectory();
            sdDir = external_storage_base_dir.getAbsolutePath();
        }
        return sdDir;
    }

    public static long getAvailableStorageSize() {

        long size = 0;
        try {
            // If StatFs throws a RuntimeException, the catch leaves size at 0.
            StatFs sf = new StatFs(getExternalStoragePath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Free blocks times block size, in bytes. For example, 1000 blocks of 4096 bytes give
            // 4096000.
            size = availCount * blockSize; //单位是byte
        } catch (RuntimeException e) {
        }
        return size;
    }
}
