package net.calnovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.android.WifiUtils;

import net.dalrira.VersionConfig;

/**
 * Hears of apps being removed from the device and reports each removal (AppUninstallReporter).
 */
public class AppUpdataReceiver extends BroadcastReceiver {
    final String uninstallUrl = VersionConfig.UNINSTALL_URL;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String appId = intent.getData().getSchemeSpecificPart();
        new AppUninstallReporter(this, appId, PhoneUtils.getDeviceId(context),
                WifiUtils.getMacAddress(context)).start();
    }
}
