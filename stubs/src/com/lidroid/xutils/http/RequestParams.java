// Stand-in for the xUtils 2 library (not served by any registry): query parameters and headers of
// a request.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> queryParams = new ArrayList<String[]>();
    final List<String[]> headers = new ArrayList<String[]>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[] { name, value });
    }

    public void addHeader(String name, String value) {
        headers.add(new String[] { name, value });
    }

    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    public List<String[]> getHeaders() {
        return headers;
    }
}
