/*
 * Handles a cache entry picked in the delete-cache dialog. An entry still being counted, or one
 * with no size, only gets a long toast. Any other entry is cleared by name through the owning
 * SystemSetting screen, which also supplies the context and the strings.
 */
package com.elvavan.cnmeach.module.setting;

import android.widget.Toast;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

import net.dalrira.CacheItem;

class CacheItemClickListener implements AlertDialogCreator.DeleteCacheListener {
    private final SystemSetting systemSetting;

    CacheItemClickListener(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void onCacheItemSelected(CacheItem cacheItem) {
        long cacheSize = cacheItem.getCacheSize();
        // The counting check comes first, so an entry still being measured is refused even when it
        // already reports a positive size.
        if (cacheItem.isRunCount()) {
            Toast.makeText(
                    this.systemSetting,
                    this.systemSetting
                            .getString(R.string.string_cache_is_count_cannot_del),
                    Toast.LENGTH_LONG).show();
        } else {
            // Zero and negative sizes both count as empty.
            if (cacheSize <= 0) {
                Toast.makeText(
                        this.systemSetting,
                        this.systemSetting
                                .getString(R.string.string_no_cache),
                        Toast.LENGTH_LONG).show();
            } else {
                this.systemSetting.clearCacheByName(cacheItem
                        .getCacheName());
            }
        }
    }
}
