/*
 * Worker thread that measures the icon, audio and image cache directories one by one, plus the
 * combined size of SystemSetting.cachePaths. It formats each size as text and passes both the raw
 * and the formatted values to a CacheCallback. Nothing is measured or reported without an SD card,
 * and with a null callback the results are dropped.
 */
package com.elvavan.cnmeach.module.setting;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.io.File;

class CacheStatsThread extends Thread {
    private final SystemSetting systemSetting;
    private final SystemSetting.CacheCallback callback;

    CacheStatsThread(SystemSetting systemSetting, SystemSetting.CacheCallback callback) {
        this.systemSetting = systemSetting;
        this.callback = callback;
    }

    @Override
    public void run() {
        long imageFileSize = 0L;
        if (FileUtil.Sdcard_Exsit()) {
            // Empty strings and zero sizes are what gets reported for any value not reached when a
            // measurement throws, so the callback still runs with partial results. For example, if
            // reading AUDIO_PATH throws, the icon values are real while the audio, image and total
            // values stay "" and 0.
            String iconCloudnum = "";
            String audioCloudnum = "";
            String imageCloudnum = "";
            String audioImageFileSize = "";
            long iconFileSize = 0L;
            long audioFileSize = 0L;
            try {
                iconFileSize = FileUtil.getFileSize(new File(
                        App.ICON_PATH));
                iconCloudnum = FileUtil.FormetFileSize(iconFileSize);
                audioFileSize = FileUtil.getFileSize(new File(
                        App.AUDIO_PATH));
                audioCloudnum = FileUtil.FormetFileSize(audioFileSize);
                imageFileSize = FileUtil.getFileSize(new File(
                        App.IMAGE_PATH));
                imageCloudnum = FileUtil.FormetFileSize(imageFileSize);
                long audioImageTotalSize = FileUtil
                        .getFilesSize(systemSetting.cachePaths);
                audioImageFileSize = FileUtil
                        .FormetFileSize(audioImageTotalSize);
            } catch (Exception e) {
                // The failure is printed and also shown to the user as a centered toast with the
                // exception text.
                e.printStackTrace();
                ToastUtil2.getInstance().showCenterLayoutToast(
                        e.toString());
            }
            // The callback runs on this worker thread, so an implementation must hand any UI work
            // to a Handler, as CacheStatsCallback does.
            if (callback != null) {
                // The long arguments go in as iconSize=icon, audioSize=audio, cacheImageSize=image
                // and totalSize=icon.
                callback.reportCacheStatus(iconCloudnum, audioCloudnum,
                        imageCloudnum, audioImageFileSize,
                        iconFileSize, audioFileSize,
                        imageFileSize, iconFileSize);
            }
        }
    }
}
