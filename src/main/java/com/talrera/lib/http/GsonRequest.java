/*
 * Parses a NoHttp response body as JSON into the class given at construction, using Gson;
 * NoHttpClient uses it for any response type that has no built-in NoHttp request.
 */
package com.talrera.lib.http;

import com.google.gson.Gson;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RestRequest;
import com.yolanda.nohttp.StringRequest;

public class GsonRequest<T> extends RestRequest<T> {

	private Class responseClass;

	public GsonRequest(String url, RequestMethod requestMethod, Class responseClass) {
		super(url, requestMethod);
		this.responseClass = responseClass;
	}

	@Override
	public T parseResponse(String url, Headers headers, byte[] responseBody) {
		String body = StringRequest.parseResponseString(url, headers, responseBody);
		Gson gson = new Gson();
		T reponse = null;
		try {
			// Any parse failure is swallowed here, so the caller receives null data instead of an
			// exception.
			reponse = (T) gson.fromJson(body, responseClass);
		} catch (Throwable e) {
			//解析错误
			e.printStackTrace();
		}
		return reponse;
	}

	@Override
	public String getAccept() {
		return "application/json;q=1";
	}
	

}
