// Stand-in for the NoHttp library (not served by any registry): a request whose result is the body
// as text, decoded with the charset the response names (UTF-8 when it names none).
package com.yolanda.nohttp;

import java.nio.charset.Charset;

public class StringRequest extends RestRequest<String> {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(String url, Headers headers, byte[] body) {
        return parseResponseString(url, headers, body);
    }

    /** The body as text. */
    public static String parseResponseString(String url, Headers headers, byte[] body) {
        if (body == null || body.length == 0)
            return "";
        String charset = "UTF-8";
        String type = headers == null ? null : headers.getFirst("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    String name = part.substring(8).replace("\"", "").trim();
                    if (Charset.isSupported(name))
                        charset = name;
                }
            }
        }
        return new String(body, Charset.forName(charset));
    }
}
