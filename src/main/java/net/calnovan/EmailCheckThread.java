/*
 * Asks the adapter's IM server, over HTTP on its configured port, whether an email address is
 * already registered, and reports to the listener from this thread. A body of "notexist" reports 1
 * and "exist" reports 0. A malformed URL or an I/O error reports -1.
 */
package net.calnovan;

import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class EmailCheckThread extends Thread {
    String email;
    final XmppAdapter adapter;

    EmailCheckThread(XmppAdapter owner, String email) {
        super();
        this.adapter = owner;
        this.email = email;
    }

    @Override
    public void run() {
        String address = "http://" + adapter.imServerIp + ":" + adapter.httpPort + "/checkemail?";
        System.out.println("电子邮件：" + address);
        try {
            URL url = new URL(address);
            HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url
                    .openConnection());
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);

            DataOutputStream dop = new DataOutputStream(urlConnection
                    .getOutputStream());
            // The address travels only in the POST body as email=value, so the query string after
            // '?' stays empty.
            dop.writeBytes("email=" + email);
            dop.flush();
            dop.close();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            String result = "";
            // Lines are joined without separators, so a body of "exist" followed by a newline
            // still compares equal to "exist".
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
            // Any other body, including an empty one, sends no event to the listener.
            if (result.equals("notexist")) {
                adapter.listener.onHttpGetCheckEmailValidEvent(1);
            } else if (result.equals("exist")) {
                adapter.listener.onHttpGetCheckEmailValidEvent(0);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            adapter.listener.onHttpGetCheckEmailValidEvent(-1);
        } catch (IOException e) {
            e.printStackTrace();
            adapter.listener.onHttpGetCheckEmailValidEvent(-1);
        }
    }
}
