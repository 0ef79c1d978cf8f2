/*
 * Returns a File for a new photo in the "photo" disk directory, named from the current time; only
 * the path is built.
 */
package com.talrera.live.module.register;

import android.content.Context;

import com.talrera.live.constant.StorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoFileCreator {

    /**
     * 创建一个图片文件
     * 
     * @param context
     * @return
     */
    public static File createPhotoFile(Context context) {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal; names change only once per second, so two calls within the
        // same second return the same path.
        SimpleDateFormat format = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        File main = StorageUtils.getDiskDir(context, "photo");
        return new File(main, format.format(date) + ".png");
    }
}
