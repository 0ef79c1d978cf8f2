/*
 * Helpers that turn a path string into a file name, an existence check and a size. An empty or
 * null path gives null, false or 0 instead of touching the file system.
 */
package com.talrera.live.utils.android;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static String getFileName(String pathAndName) {
        if (!TextUtils.isEmpty(pathAndName)) {
            File file = new File(pathAndName);
            // Directories and missing paths give null, because isFile is false for both.
            if (file.isFile()) {
                return file.getName();
            }
        }
        return null;
    }

    public static boolean fileExists(String pathAndName) {
        if (TextUtils.isEmpty(pathAndName)) {
            return false;
        } else {
            File file = new File(pathAndName);
            return file.exists();
        }
    }

    public static long getFileSize(String pathAndName) {
        // A missing file and an existing empty file both report 0, so 0 alone does not tell them
        // apart.
        if (!fileExists(pathAndName)) {
            return 0;
        } else {
            File file = new File(pathAndName);
            return file.length();
        }
    }
}
