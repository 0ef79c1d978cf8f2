/*
 * Calls service.uploadWifiScanResults on every broadcast it receives, whatever the action; the
 * intent and its extras are not read.
 */
package net.calnovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceReceiver extends BroadcastReceiver {

    final TalreraService service;

    ServiceReceiver(TalreraService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.uploadWifiScanResults();
    }
}
