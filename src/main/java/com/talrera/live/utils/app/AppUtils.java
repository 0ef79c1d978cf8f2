package com.talrera.live.utils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talrera.live.application.TalreraApplication;

/**
 * 应用版本与渠道
 */
public class AppUtils {

    /**
     * 版本名；withPrefix 时加上平台前缀（android_）
     */
    public static String getVersion(boolean withPrefix) {
        String version = "";
        Context context = TalreraApplication.getInstance().getContext();
        if (context != null) {
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                version = name == null ? "" : name;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return withPrefix ? "android_" + version : version;
    }

    /**
     * 清单 meta-data 中的渠道（UMENG_CHANNEL），没有时为空串
     */
    public static String getDownfrom(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
