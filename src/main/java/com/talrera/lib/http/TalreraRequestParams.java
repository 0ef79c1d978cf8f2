package com.talrera.lib.http;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * What a request sends: its url, parameters (String or File values), headers, cache mode,
 * timeout, an optional raw body and an optional certificate asset name.
 */
public class TalreraRequestParams {
	public final String url;
	private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
	private final TalreraHeaders2 headers = new TalreraHeaders2();
	private TalreraCacheMode cacheMode;
	private int connectTimeout = 10000;
	private byte[] requestBody;
	private String cerName;

	public TalreraRequestParams(String url) {
		this.url = url;
	}

	public void add(String key, Object value) {
		params.put(key, value);
	}

	public Set<String> keySet() {
		return params.keySet();
	}

	public Object value(String key) {
		return params.get(key);
	}

	public void addHeader(String key, String value) {
		headers.add(key, value);
	}

	public TalreraHeaders2 headers() {
		return headers;
	}

	public void setCacheMode(TalreraCacheMode cacheMode) {
		this.cacheMode = cacheMode;
	}

	public TalreraCacheMode getCacheMode() {
		return cacheMode;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public byte[] getRequestBody() {
		return requestBody;
	}

	public String getCerName() {
		return cerName;
	}
}
