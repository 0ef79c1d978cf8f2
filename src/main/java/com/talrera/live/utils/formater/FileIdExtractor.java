package com.talrera.live.utils.formater;

/**
 * 从文件地址中取文件名（最后一段路径，去掉查询串）
 */
public class FileIdExtractor {

    public static String extractFileId(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        String path = q >= 0 ? url.substring(0, q) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
