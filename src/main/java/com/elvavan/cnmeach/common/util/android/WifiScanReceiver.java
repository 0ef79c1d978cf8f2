/*
 * On a broadcast, fetches the current Wi-Fi scan results through WifiUtils, which also unregisters
 * this receiver, and passes them, possibly null, to the static listener if one is set.
 */
package com.elvavan.cnmeach.common.util.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.List;

final class WifiScanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent ) {
        List<ScanResult> accessPoints = WifiUtils.getScanResults(context,intent);
        if ( WifiUtils.listener != null ) {
            WifiUtils.listener.onScanResultsAvailable(accessPoints);
        }
    }
}
