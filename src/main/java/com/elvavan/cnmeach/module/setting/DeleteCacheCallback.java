/*
 * Once the delete-cache dialog supplies its adapter, stores it on SystemSetting and calls
 * startCacheDeletion with the screen's cacheCallback. The adapter is stored first because
 * SettingHandler's arg1 4 refresh calls notifyDataSetChanged on that field.
 */
package com.elvavan.cnmeach.module.setting;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class DeleteCacheCallback implements AlertDialogCreator.DeleteCacheUpdateListener {
    private final SystemSetting systemSetting;

    DeleteCacheCallback(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void onAdapterReady(AlertDialogCreator.DeleteCacheAdapter adapter) {
        this.systemSetting.deleteCacheAdapter = adapter;
        this.systemSetting.startCacheDeletion(this.systemSetting.cacheCallback);
    }
}
