/*
 * Fetches a verification image on its own thread. It stores the session cookie from the reply on
 * the adapter as verificationCookie, so CheckCodeThread can send it back later. The request is a
 * POST with an empty body. A decoded bitmap is reported with status 0, and a malformed URL or I/O
 * error is reported with status 1 and no bitmap.
 */
package net.calnovan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavan.cnmeach.App;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.dalrira.VersionConfig;

/**
 * 包含的变量是XmppAdapter.this
 */
class VerificationImageThread extends Thread {
    final XmppAdapter adapter;

    VerificationImageThread(XmppAdapter owner) {
        super();
        this.adapter = owner;

    }

    @Override
    public void run() {
        // Used only while App.mVersionConfig is null; once it is set,
        // VersionConfig.VERIFICATION_URL replaces it.
        String url = "http://api.verify.example/code/main/getcode/";
        if (App.mVersionConfig != null) {
            url = VersionConfig.VERIFICATION_URL;
        }
        System.out.println("获取验证码图片：" + url);
        try {
            URL realUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(realUrl
                    .openConnection());
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setRequestProperty("keepAlive", "false");
            urlConnection.setRequestProperty("content-type",
                    "application/octet-stream");
            urlConnection.setRequestProperty("Connection", "close");


            DataOutputStream dop = new DataOutputStream(urlConnection
                    .getOutputStream());
            // Opening and closing the output stream without writing anything sends a POST with an
            // empty body.
            dop.flush();
            dop.close();

            // keep only the cookie value, without its attributes
            String cookie = urlConnection.getHeaderField("Set-Cookie");
            // Example: a header "SID=abc; Path=/" is stored as "SID=abc", while a header without
            // ';' is kept whole. With no Set-Cookie header, the previously stored cookie stays.
            if (cookie != null) {
                int end = cookie.indexOf(";");
                if (end >= 0) {
                    cookie = cookie.substring(0, end);
                }
                adapter.verificationCookie = cookie;
            }


            // A non-200 reply, or a body BitmapFactory cannot decode into a bitmap, ends the
            // thread with no listener event. The cookie is still stored in that case.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Bitmap bitmap = BitmapFactory.decodeStream(urlConnection
                        .getInputStream());
                if (bitmap != null) {
                    adapter.listener.onHttpGetVerificationImageEvent(0, bitmap);
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            adapter.listener.onHttpGetVerificationImageEvent(1, null);
        } catch (IOException e) {
            e.printStackTrace();
            adapter.listener.onHttpGetVerificationImageEvent(1, null);
        }
    }
}
