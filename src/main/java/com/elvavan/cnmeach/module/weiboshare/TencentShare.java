/*
 * Shares text and a picture to QQ Zone through an ITencent client, and authorizes first when the
 * client's conditions are not met. share and shareWithImageUrl store the request in fields, then
 * either start authorization or call doShare. A finished authorization comes back through
 * onSuccess, which calls doShare again. doShare reports the start on the UI thread and, once per
 * request, chooses the picture and has shareToQZone build the request bundle; postShareRequest
 * then sends that bundle on a new thread. onComplete reads the result's ret code and re-enters
 * doShare.
 */
package com.elvavan.cnmeach.module.weiboshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.ITencent;

public class TencentShare implements IWeiboShare, ITencent.OnAuthEventListener {
    private Activity activity;
    private String imagePath;
    private String shareText;
    /**
     * When true, the next doShare pass reports callback.onSuccess(2) and clears this flag.
     */
    private boolean pendingStart;
    /**
     * Gates the actual post. doShare clears it before posting and sets it again when it has to
     * reauthorize, so each cycle sends the request at most once.
     */
    private boolean checkImageFile;
    private boolean awaitingAuth;
    IWeiboShare.ShareCallback callback;
    /**
     * Static and replaced on every share call; authorize creates it when no share call has set it
     * yet.
     */
    static ITencent tencent;
    ITencent.OnAuthEventListener shareListener = new ShareStepListener(this);
    private ITencent.OnAuthEventListener authListener = new AuthStepListener(this);

    public TencentShare() {
    }

    @Override
    public void authorize(Activity activity, IWeiboShare.ShareCallback callback) {
        if (tencent == null) tencent = ShareClientProvider.createTencent(activity);
        if (!tencent.satisfyConditions()) {
            this.awaitingAuth = false;
            this.activity = activity;
            this.callback = callback;
            startAuth();
        } else {
            // Already authorized: no fields are stored, and onSuccess(1) is reported at once.
            if (callback != null) callback.onSuccess(1);
        }
    }

    @Override
    public void share(Activity activity, String shareContent, String imagePath, boolean showDlg, int shareTo, IWeiboShare.ShareCallback callback) {
        this.activity = activity;
        this.shareText = shareContent;
        this.imagePath = imagePath;
        // showDlg only decides whether doShare reports onSuccess(2) before posting.
        this.pendingStart = showDlg;
        this.checkImageFile = true;
        this.callback = callback;
        // File-path sharing; imageUrl is cleared, so shareToQZone falls back to the logo as the
        // picture unless the file exists.
        this.withImageUrl = false;
        this.imageUrl = null;
        // A fresh client for each share replaces the static one, so a later authorize call reuses
        // it instead of creating its own.
        tencent = ShareClientProvider.createTencent(this.activity);
        if (!tencent.satisfyConditions()) {
            this.awaitingAuth = true;
            startAuth();
        } else doShare();
    }

    private boolean withImageUrl = false;
    private String imageUrl = null;
    private boolean resultPending = false;


    @Override
    public void shareWithImageUrl(Activity activity, String shareContent, String url, boolean showDlg, int shareTo, IWeiboShare.ShareCallback callback) {
        this.activity = activity;
        this.shareText = shareContent;
        this.pendingStart = showDlg;
        this.checkImageFile = true;
        this.callback = callback;
        // withImageUrl makes doShare skip the local file check and post url as the picture; an
        // empty url still falls back to the logo.
        this.withImageUrl = true;
        this.imageUrl = url;
        tencent = ShareClientProvider.createTencent(this.activity);
        if (!tencent.satisfyConditions()) {
            this.awaitingAuth = true;
            startAuth();
        } else doShare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void startAuth() {
        // This object is registered as the client's auth event listener, and its onSuccess resumes
        // doShare; authListener is passed to auth separately.
        tencent.setOnAuthEventListener(this);
        tencent.auth(this.activity, "all", authListener);
    }


    /**
     * 执行分享；未授权时先发起授权
     */
    private void doShare() {
        // Checked again because doShare is also entered from onSuccess and onComplete. When it has
        // to reauthorize, it re-arms both flags so that the next pass reports the start and posts
        // again.
        if (!tencent.satisfyConditions()) {
            this.awaitingAuth = true;
            this.checkImageFile = true;
            this.pendingStart = true;
            startAuth();
        } else {
            // Posted before the try, so onStartShare is requested even if building or posting the
            // request throws.
            activity.runOnUiThread(new StartShareRunnable(this));

            try {

                if (pendingStart) {
                    this.pendingStart = false;
                    if (callback != null) callback.onSuccess(2);
                }

                // The flag is cleared before posting, so re-entry through onComplete does not
                // post a second time.
                if (checkImageFile) {
                    this.checkImageFile = false;
                    boolean hasImage = false;
                    // The file is only checked for file-path shares with a non-empty path; an
                    // exception from File counts as no image.
                    if (!withImageUrl && !StringUtil.isEmpty(this.imagePath)) {
                        File shtFile;
                        try {
                            shtFile = new File(this.imagePath);
                            if (shtFile.exists()) {
                                hasImage = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // An existing local image is posted as the picture instead of the logo.
                    if (hasImage) {
                        String summary = shareText + " ";
                        Bundle extBundle = new Bundle();
                        extBundle.putString("photodesc", summary);
                        // Copying the path into imageUrl makes shareToQZone choose it over the
                        // logo. For example, an existing /sdcard/a.png becomes the picture, while
                        // a missing file leaves imageUrl null as share set it, and the logo is
                        // used.
                        this.imageUrl = this.imagePath;
                        shareToQZone();
                    } else {
                        shareToQZone();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 分享到qq空间
     */
    void shareToQZone() {
        String summary = shareText + " ";
        String picture = !TextUtils.isEmpty(imageUrl) ? imageUrl : WeiboShareUtil
                .getMeachLogoImageUrl();
        Bundle extBundle = new Bundle();
        extBundle.putString("photodesc", summary);

        Bundle imgBundle = new Bundle();
        imgBundle.putInt("req_type", 1);// 1=分享图文
        imgBundle.putString("title", App.ctx.getString(R.string.app_name));
        imgBundle.putString("summary", summary);
        // The chat bar target is used once: the flag is reset here, so the next share uses the
        // default target unless the flag is set again.
        if (App.isChatbarQQZoneShare) {
            imgBundle.putString("targetUrl", App.chatbarQQZoneShareUrl);
            App.isChatbarQQZoneShare = false;
        } else {
            imgBundle.putString("targetUrl", "http://m.sharehost.example/");
        }
        ArrayList<String> pics = new ArrayList<String>();
        pics.add(picture);
        imgBundle.putString("imageUrl", picture);
        // A Bundle keeps one value per key, so the one-item list put last is what is stored under
        // imageUrl.
        imgBundle.putStringArrayList("imageUrl", pics);

        postShareRequest(imgBundle);
    }

    /**
     * 在后台线程提交分享请求
     *
     * @param params 分享参数
     */
    private void postShareRequest(final Bundle params) {
        // The activity is read into a local before the thread starts, so the runnable keeps this
        // activity even if a later share replaces the field.
        final Activity act = this.activity;

        Thread thread = new Thread(new ShareRequestRunnable(this, act, params));
        thread.start();
    }

    @Override
    public void onSuccess() {
        // Authorization has finished; doShare checks the conditions again and, if they are met,
        // carries on with the stored request.
        doShare();
    }

    @Override
    public void getFriends(Activity activity, IWeiboShare.ShareCallback callback) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onComplete(JSONObject jsObj, Object extra) {
        int ret;
        try {
            // A result without ret throws JSONException, which is only logged.
            ret = jsObj.getInt("ret");
            // On success doShare runs again; with checkImageFile and pendingStart already cleared,
            // it only posts onStartShare again.
            if (ret == 0) {

                doShare();
            }

            if (ret == 100013 || ret == 100014
                    || ret == 100015 || ret == 100016) {
                // Token is no longer valid: clear it, then doShare() reauthorizes
                TencentShare.tencent.setAccessToken("", "");
                doShare();
                // The failure is reported right after doShare has been re-entered, tagged as
                // SHARE_TO_TENCENT.
                if (callback != null) {
                    callback.onFailed(WeiboShareUtil.SHARE_TO_TENCENT);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
