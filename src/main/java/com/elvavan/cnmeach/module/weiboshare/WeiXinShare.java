/*
 * Shares to WeiXin, either as a message to a friend or as a moments post, through the IWeiboShare
 * interface. share and shareWithImageUrl fetch the shared WeiXin client from ShareClientProvider,
 * store the caller's callback in the static WeiXin.callback, and pass on to sharePersona.
 * sharePersona checks that the app is installed before sharing and otherwise shows an install
 * prompt. Because the callback is static, the most recent share or initWeiXin call decides which
 * callback gets results. authorize needs no login and reports success at once.
 */
package com.elvavan.cnmeach.module.weiboshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.WeiXinShareHelper;

import wxapi.WeiXin;

public class WeiXinShare implements IWeiboShare {
    private WeiXin weiXin;
    private Activity activity;
    private ShareCallback callback;

    @Override
    public void authorize(Activity activity, ShareCallback callback) {
        // Keeps the activity and callback, although the share methods use the ones passed to them.
        this.activity = activity;
        this.callback = callback;
        if (callback != null) {
            callback.onSuccess(1);
        }
    }

    public WeiXin initWeiXin(ShareCallback callback) {
        weiXin = ShareClientProvider.getWeiXin();
        // Replaces the static callback shared by every user of WeiXin, so any earlier registration
        // stops receiving results.
        WeiXin.callback = callback;
        return weiXin;
    }

    @Override
    public void share(Activity activity, String content, String url, boolean addAt, int scenceType, ShareCallback callback) {
        if (!StringUtil.isEmpty(url)) {
        }
        weiXin = ShareClientProvider.getWeiXin();
        WeiXin.callback = callback;
        sharePersona(scenceType, content, url, activity);
    }

    @Override
    public void shareWithImageUrl(Activity activity, String content, String url, boolean addAt, int scenceType, ShareCallback callback) {
        // An empty image URL is replaced with the app's logo URL before sharing.
        url = TextUtils.isEmpty(url) ? WeiboShareUtil.getMeachLogoImageUrl() : url;
        weiXin = ShareClientProvider.getWeiXin();
        WeiXin.callback = callback;
        sharePersona(scenceType, content, url, activity);
    }

    @Override
    public void getFriends(Activity activity, ShareCallback callback) {
        //不实现，微信的未实现
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 不做任何操作
    }

    public static void shareToWeiXin(Activity activity, String content, String imgUrl) {
        WeiXinShareHelper.shareHomePage(ShareClientProvider.getWeiXin(), activity, content, imgUrl);
    }

    /**
     * The "no" label goes on the positive button, wired to InstallDialogOkListener. The "yes"
     * label goes on the negative button, wired to OpenWeiXinListener for this activity.
     */
    private static void showInstallPrompt(final Activity activity) {
        AlertDialogUtil dialog = new AlertDialogUtil(activity, true, false,
                activity.getString(R.string.home_dialog_title), activity.getString(R.string.weixin_install));
        dialog.setPostiveButtonName(activity.getString(R.string.no));
        dialog.setPostiveButtonListener(new InstallDialogOkListener(dialog));
        dialog.setNegativeButtonName(activity.getString(R.string.yes));
        dialog.setNegativeButtonListener(new OpenWeiXinListener(activity));
        dialog.showDialog();
    }

    // 111: 分享到微信好友，222: 分享到朋友圈
    private void sharePersona(int scenceType, String text, String imgUrl, Activity activity) {
        // Any scene value other than 111 or 222 sends nothing here.
        if (isWeiXinInstalled()) {
            if (scenceType == 111) {
                weiXin.sharePersonaHomeWeiXin(text, imgUrl, 150, 150);
            } else if (scenceType == 222) {
                weiXin.sharePersonaHomeWeiXinFri(text, imgUrl, 150, 150);
            }
        } else {
            showInstallPrompt(activity);
        }
    }

    public static void openWeiXinDownload(Activity activity) {
        Uri uri = Uri.parse("http://weixin.qq.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException if no app on the device can view the URL.
        activity.startActivity(intent);
    }

    /**
     * Looks up the WeiXin package by name. A NameNotFoundException leaves info null, and null is
     * read as not installed.
     */
    private static boolean isWeiXinInstalled() {
        PackageManager pm = App.ctx.getPackageManager();
        boolean isInstalled = false;
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo("com.tencent.mm", 8192);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (info == null) {
            isInstalled = false;
        } else {
            isInstalled = true;
        }
        return isInstalled;
    }
}
