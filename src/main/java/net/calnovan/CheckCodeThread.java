/*
 * Checks an email address and a verification code against a remote endpoint on its own thread,
 * then reports the outcome through the adapter's listener. The request sends the adapter's
 * verificationCookie, which VerificationImageThread stores when it fetches the image, so that
 * thread needs to have run first. The email and code go both in the query string and in the POST
 * body. A non-200 reply, a malformed URL or an I/O failure reports 1. Otherwise the XML reply is
 * scanned for result and errordesc until the closing meach tag.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ConvertUtil;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import org.xmlpull.v1.XmlPullParser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.dalrira.ServerInfo;
import net.dalrira.VersionConfig;

/**
 * 必须包含的变量是XmppAdapter，因为verificationCookie是获取验证码图片时得到的cookie信息
 */
class CheckCodeThread extends Thread {
    String email, code;
    final XmppAdapter adapter;

    CheckCodeThread(XmppAdapter owner, String email, String code) {
        super();
        this.adapter = owner;
        this.email = email;
        this.code = code;
    }

    @Override
    public void run() {
        // Used only while App.mVersionConfig is null; once it is set,
        // VersionConfig.CHECKVERIFICATION_URL replaces it. It ends with '?' because the parameters
        // are appended straight after it, so a configured URL needs the same ending.
        String urlStr = "http://api.verify.example/code/main/checkcode?";
        if (App.mVersionConfig != null) {
            urlStr = VersionConfig.CHECKVERIFICATION_URL;
        }
        HttpURLConnection urlConnection = null;
        // Starts empty, so every failure path reached before an errordesc element is parsed
        // reports an empty description.
        String errorDesc = "";
        try {
            String urlParam = urlStr + "email=" + email + "&code=" + code;
            System.out.println("URL" + urlParam);
            URL url = new URL(urlParam);
            urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            // Sends back the session cookie saved by VerificationImageThread; a null cookie leaves
            // the request without the session that issued the code.
            urlConnection.setRequestProperty("Cookie", adapter.verificationCookie);
            urlConnection.setRequestProperty("keepAlive", "false");
            urlConnection.setRequestProperty("content-type",
                    "application/octet-stream");
            urlConnection.setRequestProperty("Connection", "close");

            DataOutputStream dop = new DataOutputStream(urlConnection
                    .getOutputStream());
            dop.writeBytes("email=" + email + "&code=" + code);
            dop.flush();
            dop.close();

            // Any status other than 200 reports 1 without reading the body.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                adapter.listener.onHttpCheckVerificationEvent(1, errorDesc);
            } else {
                XmlReader reader = new XmlReader(urlConnection.getInputStream());
                ServerInfo si = new ServerInfo();

                // Stays 200 when the reply has neither a result nor an errordesc element before
                // the closing meach tag.
                int result = 200;
                while (true) {
                    reader.next();
                    if (reader.getType() == XmlPullParser.START_TAG) {
                        if (reader.getName().equals("result")) {
                            // The element text is converted with 0 passed as the fallback value.
                            result = ConvertUtil.toInt(
                                    adapter.readElementText(reader), 0);
                        } else if (reader.getName().equals("errordesc")) {
                            errorDesc = adapter.readElementText(reader);
                            // An errordesc element forces the result to 1, but a result element
                            // that comes after it overwrites that value.
                            result = 1;
                        }
                    } else if (reader.getType() == XmlPullParser.END_TAG
                            && reader.getName().equals("meach")) {
                        break;
                    }
                }
                // Clears the reader's text buffer before the result is handed to the listener.
                reader.buf.setLength(0);
                adapter.listener.onHttpCheckVerificationEvent(result,
                        errorDesc);
                reader = null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            adapter.listener.onHttpCheckVerificationEvent(1, errorDesc);
        } catch (IOException e) {
            e.printStackTrace();
            adapter.listener.onHttpCheckVerificationEvent(1, errorDesc);
        }
    }
}
