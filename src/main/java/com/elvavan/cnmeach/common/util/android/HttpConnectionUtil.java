package com.elvavan.cnmeach.common.util.android;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens an HTTP GET to url with the given request headers; the caller reads and disconnects.
 */
public class HttpConnectionUtil {
	private static final int TIMEOUT_MS = 30000;

	public static HttpURLConnection openConnection(String url, HashMap<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setRequestMethod("GET");
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				if (e.getValue() != null) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
		}
		conn.connect();
		return conn;
	}
}
