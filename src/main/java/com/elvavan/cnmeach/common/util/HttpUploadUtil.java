/*
 * Uploads one local file to a URL as a multipart POST, either on the calling thread or on a
 * background pool. The request adds device headers: the username, the manufacturer and model from
 * headerInfo, the screen size as width x height, the OS release and App.downLoadUrl. A missing or
 * empty file ends the call before anything is written. Every outcome disconnects the connection
 * and nothing is returned to the caller.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Build;

import com.elvavan.cnmeach.App;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUploadUtil {

    private static ExecutorService executor = null;

    public static void uploadAsync(String actionUrl, String filePath, String username, Map<String, String> headerInfo) {
        // Each call creates a new cached pool and stores it in the field in place of the previous
        // one.
        executor = Executors.newCachedThreadPool();
        executor.execute(new HttpUploadTask(actionUrl, filePath, username, headerInfo));

    }

    public static void uploadFile(String actionUrl, String filePath, String username, Map<String, String> headerInfo) {

        HttpURLConnection con = null;
        try {
            URL url = new URL(actionUrl);
            // The connection is wrapped by HttpInstrumentation before it is used.
            con = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            con.setDoOutput(true);
            con.setDoInput(true);

            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);

            // Sets a process-wide system property, so it affects other HttpURLConnection users
            // too, not only this request.
            System.setProperty("http.keepAlive", "false");
            con.setRequestProperty("Connection", "close");
            con.setRequestProperty("Content-type",
                    "multipart/form-data; boundary=-----------------------------748270674536");
            con.setRequestProperty("username", username);
            // headerInfo must be non-null; missing keys give null header values.
            String brand = headerInfo.get("MANUFACTURER");
            String model = headerInfo.get("MODEL");
            String dpi = App.screen_width + "x" + App.screen_height;
            con.setRequestProperty("brand", brand);
            con.setRequestProperty("dpi", dpi);
            con.setRequestProperty("version", Build.VERSION.RELEASE);
            con.setRequestProperty("model", model);
            con.setRequestProperty("downfrom", App.downLoadUrl);

            File file = new File(filePath);
            // Checked after the headers are set but before the output stream opens, so nothing is
            // sent for a missing or zero-length file.
            if (!file.exists() || file.length() <= 0) {
                con.disconnect();
                return;
            }

            OutputStream out = con.getOutputStream();
            /* 取得文件的FileInputStream */
            FileInputStream fis = new FileInputStream(file);
            long count = 0;
            // The single part is named "attach" with a fixed filename, whatever the local file is
            // called.
            byte[] bodyStart = ("-------------------------------748270674536\r\n"
                    + "Content-Disposition: form-data; name=\"attach\"; filename=\""
                    + "AndroidRec"
                    + "\"\r\nContent-Type: unknown/unknown\r\n\r\n").getBytes();
            // the part header array is reused as the copy buffer
            byte[] buffer = bodyStart;
            out.write(buffer);
            int length = -1;
            // Because the buffer is the header array, each read copies at most bodyStart.length
            // bytes.
            while ((length = fis.read(buffer)) != -1)// 判斷是否讀到檔尾
            {
                out.write(buffer, 0, length);
                out.flush();
                count += length;
            }
            // The trailing "--" marks the closing multipart delimiter.
            out.write("\r\n-------------------------------748270674536--".getBytes());

            /* close streams */
            fis.close();
            out.close();

            // Reading the response code sends the request; on 200 the body is read to the end
            // before disconnecting.
            int responseCode = con.getResponseCode();
            if (200 == responseCode) {
                StringBuffer sb = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                con.disconnect();
            } else {
                con.disconnect();
            }

        } catch (SocketTimeoutException e) {
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            con.disconnect();
        }
    }
}
