// Stand-in for the NoHttp library (not served by any registry): a request whose result is a JSON
// object.
package com.yolanda.nohttp;

import org.json.JSONObject;

public class JsonObjectRequest extends RestRequest<JSONObject> {

    public JsonObjectRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String getAccept() {
        return "application/json";
    }

    @Override
    public JSONObject parseResponse(String url, Headers headers, byte[] body) throws Exception {
        return new JSONObject(StringRequest.parseResponseString(url, headers, body));
    }
}
