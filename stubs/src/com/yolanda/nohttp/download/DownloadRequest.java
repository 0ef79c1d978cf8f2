// Stand-in for the NoHttp library (not served by any registry): a file download request.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.BasicRequest;

import java.util.Collections;
import java.util.Set;

public class DownloadRequest extends BasicRequest<Void> {

    final String fileFolder;
    final String fileName;
    final boolean isRange;
    final boolean isDeleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        super(url, RequestMethod.GET);
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    @Override
    public void add(String key, String value) {
        throw new UnsupportedOperationException("a download takes no parameters");
    }

    @Override
    public void add(String key, com.yolanda.nohttp.Binary binary) {
        throw new UnsupportedOperationException("a download takes no parameters");
    }

    @Override
    public Set<String> keySet() {
        return Collections.emptySet();
    }

    @Override
    public Object value(String key) {
        return null;
    }

    @Override
    public Void parseResponse(String url, Headers headers, byte[] body) {
        return null;
    }
}
