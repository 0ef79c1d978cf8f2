/*
 * Wi-Fi helpers that read the MAC address of the connected adapter and turn a scan broadcast into
 * a result list. One shared WifiScanReceiver and one static listener work as a one-shot chain: the
 * receiver calls getScanResults, which unregisters that same receiver before reading results, and
 * the receiver then passes them to the listener. The receiver has to be registered on the same
 * context, or unregisterReceiver throws IllegalArgumentException.
 */
package com.elvavan.cnmeach.common.util.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtils {
    /**
     * Gives an empty string when there is no manager or no connection info; otherwise returns
     * whatever WifiInfo reports.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiMan = ImageSaver.getWifiManager(context);
        String mac = "";
        if(wifiMan != null && wifiMan.getConnectionInfo() != null) {
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            mac = wifiInfo.getMacAddress();
        }
        return mac;
    }
    
    private static void unregisterWifiReceiver(Context context) {
    	context.unregisterReceiver(receiver);
    }
    
    /**
     * Also returns null when no WifiManager is available; otherwise returns the manager's own
     * list, e.g. three visible networks give that three-element list.
     */
    static List<ScanResult> getScanResults(Context context, Intent intent ) {
        List<ScanResult> accessPoints = null;
        WifiManager manager = ImageSaver.getWifiManager(context);

        // Remove the receiver, we're done with it
        unregisterWifiReceiver(context);
        
        // Feed back the results; an empty scan yields null
        if (manager != null) {
            List<ScanResult> scanResults = manager.getScanResults();
            int numberOfAccessPoints = scanResults.size();
            if ( numberOfAccessPoints != 0 ) {
                for (int x=0; x<numberOfAccessPoints; x++) {
                    ScanResult accessPoint = scanResults.get(x);
                    if ( accessPoint != null ) {
                        
                    }
                }
                accessPoints = scanResults;
            }
        }
        return accessPoints;
    }
    
    /**
     * Set by callers in the static listener field; WifiScanReceiver calls it once per broadcast it
     * receives.
     */
    public interface ScanResultsListener {
        public void onScanResultsAvailable(List<ScanResult> accessPoints);
    }
    
    // Tag for log entries
    private static String TAG = "WifiUtils";
    
    // Broadcast receiver
    private static BroadcastReceiver receiver = new WifiScanReceiver();
   
    // Listener
    static ScanResultsListener listener;
}
