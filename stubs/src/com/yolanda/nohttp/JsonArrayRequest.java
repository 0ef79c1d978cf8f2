// Stand-in for the NoHttp library (not served by any registry): a request whose result is a JSON
// array.
package com.yolanda.nohttp;

import org.json.JSONArray;

public class JsonArrayRequest extends RestRequest<JSONArray> {

    public JsonArrayRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String getAccept() {
        return "application/json";
    }

    @Override
    public JSONArray parseResponse(String url, Headers headers, byte[] body) throws Exception {
        return new JSONArray(StringRequest.parseResponseString(url, headers, body));
    }
}
