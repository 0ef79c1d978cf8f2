/*
 * Checks the external storage: whether it is mounted, its root path and its free bytes. The path
 * is null when the storage is not mounted. The free-size query reports 0 whenever it fails.
 */
package com.talrera.live.utils.android;

import android.os.Environment;
import android.os.StatFs;

import com.talrera.live.utils.log.DebugLog;

public class StorageUtils {

    /**
     * 外部存储器是否可用
     *
     * @return 外部存储器是否可用
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取外部存储器路径
     *
     * @return 外部存储器路径
     */
    public static String getExternalStoragePath() {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * 得到可用存储空间大小
     *
     * @return 可用存储空间大小
     */
    public static long getAvailableStorageSize() {
        long availableSize = 0;
        try {
            StatFs statfs = new StatFs(getExternalStoragePath());
            long availableSectorsCount = statfs.getAvailableBlocks();
            long sectorSize = statfs.getBlockSize();
            // getAvailableBlocks is widened to long before the multiply, so large volumes do not
            // overflow; for example, 1000 blocks of 4096 bytes give 4,096,000.
            availableSize = availableSectorsCount * sectorSize;
            DebugLog.debug("外部存储器可用空间 : " + availableSize);
        } catch (RuntimeException e) {
            // Any RuntimeException during the query gives 0, the same value a full volume would
            // give.
            availableSize = 0;
        }

        return availableSize;
    }
}
