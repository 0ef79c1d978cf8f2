/*
 * Runs on its own thread and sends one request to the owner's uninstallUrl, with the app id, IMEI
 * and MAC URL-encoded into the query string plus a fixed os=Android. It logs the full URL and the
 * response code, then disconnects. Exceptions are printed and not rethrown, so a failed report
 * ends the thread quietly. Other Throwables are rethrown after the disconnect attempt.
 */
package net.calnovan;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class AppUninstallReporter extends Thread {
    final AppUpdataReceiver owner;
    final String appId;
    final String imei;
    final String mac;

    AppUninstallReporter(AppUpdataReceiver appUpdataReceiver, String appId, String imei, String mac) {
        this.owner = appUpdataReceiver;
        this.appId = appId;
        this.imei = imei;
        this.mac = mac;
    }

    public void run() {
        HttpURLConnection conn = null;
        try {
            // Each value is UTF-8 encoded, so characters such as ':' in a MAC reach the server as
            // %3A.
            String param = String.format("?app=%s&imei=%s&mac=%s&os=Android", URLEncoder.encode(this.appId, "UTF-8"), URLEncoder.encode(this.imei, "UTF-8"), URLEncoder.encode(this.mac, "UTF-8"));
            System.out.println("请求卸载url " + this.owner.uninstallUrl + param);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(this.owner.uninstallUrl + param).openConnection());
            conn.setDoInput(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("keepAlive", "false");
            conn.setRequestProperty("content-type", "application/octet-stream");
            conn.setRequestProperty("Connection", "close");
            // No method or output is set, so the connection stays a plain request, and asking for
            // the response code is what sends it. The response body is never read.
            System.out.println("请求卸载responseCode " + conn.getResponseCode());
            try {
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                conn.disconnect();
            } catch (Exception disconnectError) {
                disconnectError.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                conn.disconnect();
            } catch (Exception disconnectError) {
                disconnectError.printStackTrace();
            }
            throw th;
        }
    }
}
