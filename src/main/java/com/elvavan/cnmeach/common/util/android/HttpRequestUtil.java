package com.elvavan.cnmeach.common.util.android;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Name under which callers reach HttpConnectionUtil.openConnection.
 */
public class HttpRequestUtil {
	public static HttpURLConnection openConnection(String url, HashMap<String, String> headers) throws IOException {
		return HttpConnectionUtil.openConnection(url, headers);
	}
}
