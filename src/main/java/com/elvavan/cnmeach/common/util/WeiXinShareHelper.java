/*
 * Shares a personal home page through WeiXin, or offers to open the WeiXin website when the app is
 * not installed. shareHomePage always uses type 0. The install check looks up the package
 * "com.tencent.mm" through App.ctx. The fallback dialog wires one button to dismiss itself and the
 * other to open the website in a browser.
 */
package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import wxapi.WeiXin;

public class WeiXinShareHelper {

    public static void shareHomePage(WeiXin weiXin, Activity activity, String titleName, String desc) {
        shareHomePageByType(0, titleName, desc, weiXin, activity);
    }

    /**
     * Type 0 calls sharePersonaHomeWeiXin and type 1 calls sharePersonaHomeWeiXinFri; any other
     * type does nothing. Both check for the app first.
     */
    private static void shareHomePageByType(int type, String titleName, String desc, WeiXin weiXin, Activity activity) {
        switch (type) {
            case 0:
                if (isWeiXinInstalled()) {
                    weiXin.sharePersonaHomeWeiXin(titleName, desc, 150, 150);
                } else {
                    showWeiXinInstallDialog(activity);
                }
                break;
            case 1:
                if (isWeiXinInstalled()) {
                    weiXin.sharePersonaHomeWeiXinFri(titleName, desc, 150, 150);
                } else {
                    showWeiXinInstallDialog(activity);
                }
                break;
            default:
                break;
        }
    }

    private static void showWeiXinInstallDialog(Activity activity) {
        // The positive button is labelled "no" and only dismisses; the negative button is labelled
        // "yes" and opens the website.
        final AlertDialogUtil dialogUtil = new AlertDialogUtil(activity, true, false, activity.getString(R.string.home_dialog_title),
                activity.getString(R.string.weixin_install));
        dialogUtil.setPostiveButtonName(activity.getString(R.string.no));
        dialogUtil.setPostiveButtonListener(new DismissDialogListener(dialogUtil));
        dialogUtil.setNegativeButtonName(activity.getString(R.string.yes));
        dialogUtil.setNegativeButtonListener(new OpenWeiXinDownloadListener(activity));
        dialogUtil.showDialog();
    }

    public static void openWeiXinWebsite(Activity activity) {
        Uri uri = Uri.parse("http://weixin.qq.com");
        // Starts a plain ACTION_VIEW intent, so the system picks the app that handles the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Returns true only when getApplicationInfo finds the package; NameNotFoundException maps to
     * false.
     */
    private static boolean isWeiXinInstalled() {
        PackageManager pm = App.ctx.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo("com.tencent.mm", PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        return info != null;
    }
}
