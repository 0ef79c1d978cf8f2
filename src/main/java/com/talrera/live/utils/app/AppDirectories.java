package com.talrera.live.utils.app;

import android.content.Context;

import java.io.File;

/**
 * 模块的文件目录：外部存储可用时在应用的外部文件目录下，否则在内部文件目录下
 */
public class AppDirectories {

    public static File getDirectory(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(Context context, String name) {
        return getDirectory(context, name);
    }

    public static File createDirectory(Context context, String name) {
        return getDirectory(context, name);
    }
}
