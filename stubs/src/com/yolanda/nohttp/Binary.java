// Stand-in for the NoHttp library (not served by any registry): a file-like part of a multipart
// request body.
package com.yolanda.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    String getFileName();

    String getMimeType();

    void writeTo(OutputStream out) throws IOException;
}
