/*
 * When FileUtil reports that a deletion has finished, posts arg1 1 to the SystemSetting handler
 * after 20 ms. SettingHandler then shows the success toast and calls startCacheDeletion again with
 * cacheCallback.
 */
package com.elvavan.cnmeach.module.setting;

import android.os.Message;

import com.elvavan.cnmeach.common.util.FileUtil;

class DeleteProgressCallback implements FileUtil.DeleteCallback {
    private final SystemSetting systemSetting;

    DeleteProgressCallback(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void onFinished() {
        Message msg = this.systemSetting.handler.obtainMessage();
        msg.arg1 = 1;
        this.systemSetting.handler.sendMessageDelayed(msg, 20L);
    }
}
