/*
 * Carries out the UI side of the cache screen on the handler's thread, dispatching on arg1. 1
 * shows a success toast and starts another pass with cacheCallback. 2 applies the cache label and
 * enables or disables the clean button. 3 opens the clean dialog, and 4 refreshes the delete-cache
 * adapter. Senders include CacheSizeThread (2), DeleteProgressCallback (1) and CacheStatsCallback
 * (4). Any exception is printed and swallowed, so a bad message does not end the screen.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class SettingHandler extends Handler {
    private final SystemSetting systemSetting;

    SettingHandler(SystemSetting systemSetting) {
        this.systemSetting = systemSetting;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg1 == 1) {
                ToastUtil2.getInstance().showCenterToast(this.systemSetting
                        .getString(R.string.string_clean_success));
                this.systemSetting
                        .startCacheDeletion(this.systemSetting.cacheCallback);
            } else if (msg.arg1 == 2) {
                // arg2 carries the has-cache boolean as 1 or 0, because Message has no boolean
                // field.
                boolean hasCache = msg.arg2 != 0;
                String cleanCacheText = (String) msg.obj;
                // The label is set through a findViewById lookup, while the colour and click state
                // are set through the cleanCacheButton field.
                Button cleanCacheBtn = (Button) this.systemSetting
                        .findViewById(R.id.view_clean_cache);
                cleanCacheBtn.setText(cleanCacheText);
                // With no cache, the button gets the grey colour list, loses its listener and
                // becomes unclickable, so taps do nothing; otherwise SystemSetting itself becomes
                // the listener.
                if (!hasCache) {
                    ColorStateList colorTx = this.systemSetting
                            .getResources().getColorStateList(
                                    R.color.btn_no_click);
                    this.systemSetting.cleanCacheButton.setTextColor(colorTx);
                    this.systemSetting.cleanCacheButton
                            .setOnClickListener(null);
                    this.systemSetting.cleanCacheButton.setClickable(false);
                } else {
                    this.systemSetting.cleanCacheButton.setTextColor(this.systemSetting
                            .getResources().getColor(
                                    R.color.system_logout_color));
                    this.systemSetting.cleanCacheButton
                            .setOnClickListener(this.systemSetting);
                    this.systemSetting.cleanCacheButton.setClickable(true);
                }
            } else if (msg.arg1 == 3) {
                this.systemSetting.showCleanCacheDialog();
            } else if (msg.arg1 == 4) {
                // deleteCacheAdapter stays null until DeleteCacheCallback stores it; an arg1 4
                // message before then throws NullPointerException, which the catch below swallows.
                this.systemSetting.deleteCacheAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
