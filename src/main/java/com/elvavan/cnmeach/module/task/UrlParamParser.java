package com.elvavan.cnmeach.module.task;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of an app link, e.g. "app://task_share?type=qq&msg=hi" gives
 * {type=qq, msg=hi}; values are URL-decoded, a link without "?" gives an empty map.
 */
public final class UrlParamParser {

    public static Map<String, String> parseParams(String url) {
        return parseUrlParams(url);
    }

    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0 || start == url.length() - 1) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // keeps the raw value
            }
            params.put(key, value);
        }
        return params;
    }
}
