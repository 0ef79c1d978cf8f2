package com.talrera.live.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.talrera.live.constant.ActionConfig;

/**
 * 版本与中转站地址：正式版问两个中转站，测试版问测试中转站
 */
public class VersionConfig {

    private final boolean debug;
    private String versionName = "";
    private String dispatcher1;
    private String dispatcher2;

    public VersionConfig(Context context, boolean debug) {
        this.debug = debug;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ActionConfig.APP_MODULE) {
            dispatcher1 = ActionConfig.ACTION_DISPATCHER_1;
            dispatcher2 = ActionConfig.ACTION_DISPATCHER_2;
        } else {
            dispatcher1 = ActionConfig.ACTION_DISPATCHER_TEST;
            dispatcher2 = ActionConfig.ACTION_DISPATCHER_TEST;
        }
        com.elvavan.cnmeach.App.useServerHost(this);
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersionName() {
        return versionName;
    }

    /** 依次尝试的中转站地址 */
    public String[] getDispatchers() {
        return new String[]{dispatcher1, dispatcher2};
    }
}
