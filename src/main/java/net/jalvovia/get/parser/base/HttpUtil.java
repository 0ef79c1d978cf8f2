/*
 * Sends params as the request body to url and returns the text of the response. Each attempt opens
 * a fresh connection, writes the body and, on a 2xx status, reads the reply with line breaks
 * dropped. A non-2xx status stores an error text, and a thrown exception moves on to the next
 * attempt. The result is whatever the last attempt that received a status left behind.
 */
package net.jalvovia.get.parser.base;

import android.os.Build;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil{
	/**
	 * Post请求
	 * @param url 请求连接
	 * @param params 参数
	 * @return 服务器返回内容，或错误码信息
	 */
	public static String sendRequest(String url, String params) {
		// response holds the body of the latest attempt only.
		String response = "";
		LogUtil2.logDebug("url=" + url);

		URL serverUrl = null;
		try {
			serverUrl = new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + url);
		}

		HttpURLConnection conn = null;
		// Encoded once with the platform default charset and reused by both attempts; its length
		// also fixes the streaming length set below.
		byte[]out = params.getBytes();

		// 最多请求两次，返回内容过短时重试
		for (int req = 0; req < 2; req++) {
			try {
				conn = (HttpURLConnection) HttpInstrumentation.openConnection(serverUrl.openConnection());
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(1000 * 40);
				conn.setFixedLengthStreamingMode(out.length);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded;charset=UTF-8");
				// This sets a process-wide system property, so it affects every HttpURLConnection
				// in the process, not just this one.
				System.setProperty("http.keepAlive", "false");
				if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
					conn.setRequestProperty("Connection", "close");
				}
				OutputStream os = conn.getOutputStream();
				os.write(out);
				os.close();

				int status = conn.getResponseCode();

				if (status > 199 && status < 300) {
					response = "";
					InputStreamReader isr = new InputStreamReader(
							conn.getInputStream());
					BufferedReader br = new BufferedReader(isr);

					String line = null;
					while (null != (line = br.readLine())) {
						response += line;
					}
					isr.close();
					br.close();
					int rsLen = response.length();
					// Example: a 21-character body ends the loop, while a 20-character body leads
					// to a second attempt. If that attempt is also short, its body is returned.
					if (rsLen > 20)	{
						break;
					}
				} else {
					response = "Server error code :" + status;
				}
				if (conn != null) {
					conn.disconnect();
					conn = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (conn != null) {
					conn.disconnect();
					conn = null;
				}

				continue;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		return response;
	}
}
