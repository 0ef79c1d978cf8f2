/*
 * Background thread that totals the cache directories in SystemSetting.cachePaths and hands the
 * result to the SystemSetting handler. The message carries arg1 2, arg2 as 1 or 0 for whether any
 * cache exists, and obj as the button label. Nothing is sent when FileUtil reports no SD card. The
 * label is built by appending to the shared cleanCacheText field, so each run adds its suffix to
 * whatever that field already holds.
 */
package com.elvavan.cnmeach.module.setting;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.io.File;

class CacheSizeThread extends Thread {
    private final SystemSetting systemSetting;

    CacheSizeThread(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void run() {
        if (FileUtil.Sdcard_Exsit()) {
            String cacheSize = "";
            boolean hasCache = false;
            long cacheSizes = 0L;
            try {
                long iconSize = FileUtil.getFileSize(new File(
                        App.ICON_PATH));
                FileUtil.FormetFileSize(iconSize);

                long cacheAudio = FileUtil.getFileSize(new File(
                        App.AUDIO_PATH));
                FileUtil.FormetFileSize(cacheAudio);

                long cacheImage = FileUtil.getFileSize(new File(
                        App.IMAGE_PATH));
                FileUtil.FormetFileSize(cacheImage);

                cacheSizes = FileUtil
                        .getFilesSize(this.systemSetting.cachePaths);
                cacheSize = FileUtil.FormetFileSize(cacheSizes);
            } catch (Exception e) {
                // If the exception comes before the total is assigned, cacheSizes stays 0, and the
                // button is then reported as having no cache.
                e.printStackTrace();
                ToastUtil2.getInstance().showCenterLayoutToast(
                        e.toString());
            }
            // Only a positive total adds the "(size)" suffix and sets arg2 to 1; a zero total
            // leaves the label unchanged and makes SettingHandler grey out and disable the button.
            if (cacheSizes > 0L) {
                this.systemSetting.cleanCacheText = (this.systemSetting.cleanCacheText + "("
                        + cacheSize + ")");
                hasCache = true;
            }
            // Sending through the handler moves the button update off this worker thread onto the
            // thread the handler is bound to.
            Message msg = this.systemSetting.handler.obtainMessage();
            msg.arg1 = 2;
            msg.arg2 = (hasCache ? 1 : 0);
            msg.obj = this.systemSetting.cleanCacheText;
            this.systemSetting.handler.sendMessage(msg);
        }
    }
}
