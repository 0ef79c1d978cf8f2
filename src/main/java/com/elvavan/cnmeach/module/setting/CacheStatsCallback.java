/*
 * Receives per-directory cache figures, such as those reported by CacheStatsThread, and writes
 * them into the first three entries of SystemSetting.cacheItems, clearing each entry's counting
 * flag. It then posts arg1 4 so SettingHandler refreshes the delete-cache adapter.
 */
package com.elvavan.cnmeach.module.setting;

import android.os.Message;

import net.dalrira.CacheItem;

class CacheStatsCallback implements SystemSetting.CacheCallback {
    private final SystemSetting systemSetting;

    CacheStatsCallback(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void reportCacheStatus(String iconCloudNum, String audioCloudNum,
                                  String imageCloudNum, String audioImageTotal, long iconSize,
                                  long audioSize, long cacheImageSize, long totalSize) {

        // The list must hold at least three entries, or get throws IndexOutOfBoundsException. The
        // slot order is icon, image, audio, which differs from the argument order: index 1 gets
        // the image values and index 2 the audio values.
        CacheItem item = this.systemSetting.cacheItems.get(0);
        item.setCacheNum(iconCloudNum);
        item.setCacheSize(iconSize);
        item.setRunCount(false);
        item = this.systemSetting.cacheItems.get(1);
        item.setCacheNum(imageCloudNum);
        item.setCacheSize(cacheImageSize);
        item.setRunCount(false);
        item = this.systemSetting.cacheItems.get(2);
        item.setCacheNum(audioCloudNum);
        item.setCacheSize(audioSize);
        item.setRunCount(false);
        for (int i = 0; i < this.systemSetting.cacheItems.size(); i++) {
        }
        // The adapter refresh goes through the handler, because this method runs on whichever
        // worker thread called reportCacheStatus.
        Message msg = this.systemSetting.handler.obtainMessage();
        msg.arg1 = 4;
        this.systemSetting.handler.sendMessage(msg);
    }

}
