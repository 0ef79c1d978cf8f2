/*
 * Shows a bottom popup of share targets and sends the content saved by createSharePopupWindow to
 * whichever one is tapped; onClick dispatches the tap and then dismisses the popup. WeiXin shares
 * run on new threads after prepareWeiXin sets the static WeiXin.callback. QQ and Qzone shares
 * first need a valid Tencent session. Without one they start a sign-in, and the next error
 * callback either resends once through retryOrFail or posts WEIBO_SHARE_FAIL.
 */
package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.callback.ActivityResultCallback;
import com.elvavan.cnmeach.common.util.callback.AuthorizeCallback;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;
import com.elvavan.cnmeach.module.weiboshare.ShareClientProvider;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import wxapi.WeiXin;

public class ShareUtil implements View.OnClickListener, ActivityResultCallback, AuthorizeCallback {
    /**
     * Passed to every reAuth call, so sign-in results reach this instance.
     */
    IUiListener authListener = new QQShareListener(this);
    public static final int WEIBO_SHARE_EXCEPTION = 100;
    public static final int WEIBO_SHARE_FAIL = 101;
    public static final int WEIBO_SHARE_START = 102;
    public static final int WEIBO_SHARE_SUCCESS = 103;

    /**
     * Set by shareQzone (true) and shareQqFriend (false) before sending or signing in, so it names
     * the latest QQ-side target.
     */
    boolean qzoneShare = false;

    Handler handler = new ShareResultHandler(this);
    BaseActivity activity;
    private PopupWindow popupWindow;
    /**
     * 对应的id PopupWindow的btn列表
     */
    private View cancelButton;
    private View sinaButton;
    private View weixinButton;
    private View friendCircleButton;
    private View qzoneButton;
    private View plazaButton;
    private View qqFriendButton;

    /**
     * Saved by createSharePopupWindow. The share methods fill an empty image, title or link with a
     * default in place, so the defaults stay for later taps.
     */
    String shareTitle;
    String shareSummary;
    String shareImageUrl;
    String shareTargetUrl;
    private int shareType;

    WeiXin weiXin;
    Tencent tencent;


    /**
     * Set after reAuth and cleared by the next QQ or Qzone error callback, which uses it to tell a
     * finished sign-in from a failed share.
     */
    boolean authPending;

    private IWeiboShareAPI weiboShareApi;
    /**
     * Fails at once on a null activity, because the popup, the Tencent client and the plaza
     * broadcast all go through it.
     */
    public ShareUtil(BaseActivity activity) {
        if(activity == null){
            throw new IllegalArgumentException("the ctx not allowed null");
        }
        this.activity = activity;
        weiboShareApi = activity.mWeiboShareAPI;
    }

    /**
     * Creates the client only once, and that first creation also clears old callbacks. Every call
     * then points the static WeiXin.callback at shareCallback, so the instance prepared last
     * receives the result.
     */
    private void prepareWeiXin(){
        if(weiXin == null){
            clearCallbacks();
            weiXin = ShareClientProvider.getWeiXin();
        }
        WeiXin.callback = shareCallback;
    }
    /**
     * Same lazy pattern. clearCallbacks also nulls WeiXin.callback, so a first QQ-side share after
     * a WeiXin share cuts WeiXin results off until prepareWeiXin runs again.
     */
    private void prepareTencent(){
        if(tencent == null){
            clearCallbacks();
            tencent = ShareClientProvider.createTencent(activity).getTencent();
        }
        activity.setmTecentAuthorCallBack(this);
    }
    private void clearCallbacks(){
        activity.setmWbAuthorCallBack(null);
        activity.setmTecentAuthorCallBack(null);
        WeiXin.callback = null;
    }

    /**
     * @param title 标题
     * @param summary 简介
     * @param imageUrl 分享图片路径
     * @param targetUrl 目标路径
     * @param shareType 分享类型
     */
    public void createSharePopupWindow(String title, String summary, String imageUrl, String targetUrl, int shareType) {
        // Shows nothing without an anchor view or a summary; the summary is required because the
        // title falls back to it.
        if (activity == null || activity.sharePopWindowView == null || TextUtils.isEmpty(summary)) {
            return;
        }

        this.shareTitle = title;
        this.shareSummary = summary;
        this.shareImageUrl = imageUrl;
        this.shareTargetUrl = targetUrl;
        this.shareType = shareType;

        // A fresh view and PopupWindow are built on each call, and popupWindow keeps only the
        // latest.
        View view = App.layoutinflater.inflate(R.layout.share_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        /** 对应的id PopupWindow的btn列表 */
        cancelButton = view.findViewById(R.id.btn_cancle);
        sinaButton = view.findViewById(R.id.btn_share_sina);

        weixinButton = view.findViewById(R.id.btn_share_weixin);
        friendCircleButton = view.findViewById(R.id.btn_share_pengyouquan);
        qzoneButton = view.findViewById(R.id.btn_share_qqzone);
        plazaButton = view.findViewById(R.id.btn_share_plaza);
        qqFriendButton = view.findViewById(R.id.btn_share_qq_friend);

        cancelButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        friendCircleButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        plazaButton.setOnClickListener(this);
        qqFriendButton.setOnClickListener(this);
        popupWindow.showAtLocation(activity.sharePopWindowView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case, so it only reaches dismissPopup, which runs after every click.
        switch (v.getId()) {
            case R.id.btn_share_sina:
                shareWeibo();
                break;
            case R.id.btn_share_weixin:
                shareWeixin();
                break;
            case R.id.btn_share_pengyouquan:
                shareFriendCircle();
                break;
            case R.id.btn_share_qqzone:
                shareQzone();
                break;
            case R.id.btn_share_plaza:
                sharePlaza();
                break;
            case R.id.btn_share_qq_friend:
                shareQqFriend();
                break;
        }
        dismissPopup();
    }
    private IWeiboShare.ShareCallback shareCallback = new WeiboShareListener(this);



    private void shareWeibo() {
        // The logo URL replaces an empty image and is stored, so later taps reuse it.
        if (StringUtil.isEmpty(shareImageUrl)) {
            shareImageUrl = WeiboShareUtil.getMeachLogoImageUrl();
        }
        sendWeibo(activity, true, true, shareSummary, shareImageUrl);
    }
    private void sendWeibo(Activity shareActivity, boolean addM, boolean addT, String content, String imageUrl) {
    }


    private void shareWeixin() {
        prepareWeiXin();
        // prepareWeiXin must run before the thread starts so that the callback is already in
        // place.
        new Thread(new WeixinShareRunnable(this)).start();
    }
    private void shareFriendCircle() {
        prepareWeiXin();
        new Thread(new WeixinFriendShareRunnable(this)).start();
    }



    final void shareQzone() {
        prepareTencent();
        qzoneShare = true;
        // Without a valid session nothing is sent: reAuth starts a sign-in and authPending marks
        // it for retryOrFail.
        if (!tencent.isSessionValid()) {
            reAuth();
            authPending = true;
        } else {
            Bundle params = new Bundle();
            // Defaults are stored back into the fields: the image becomes the logo URL, the title
            // becomes the summary, and the link becomes a fixed home page.
            if(TextUtils.isEmpty(shareImageUrl)) shareImageUrl = WeiboShareUtil.getMeachLogoImageUrl();
            if(TextUtils.isEmpty(shareTitle)) shareTitle = shareSummary;
            if(TextUtils.isEmpty(shareTargetUrl)) shareTargetUrl = "http://www.home-portal.example";
            // The image goes in as a one-item list here, whereas shareQqFriend passes a single
            // string and adds appName.
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(shareImageUrl);
            params.putInt("req_type", 1);
            params.putString("title", shareTitle);
            params.putString("summary", shareSummary);
            params.putString("targetUrl", shareTargetUrl);
            params.putStringArrayList("imageUrl", urls);
            new Thread(new QzoneShareRunnable(this, params)).start();

        }
    }

    final void shareQqFriend() {
        prepareTencent();
        qzoneShare = false;
        if (!tencent.isSessionValid()) {
            reAuth();
            authPending = true;
        } else {
            final Bundle params = new Bundle();
            if(TextUtils.isEmpty(shareImageUrl)) shareImageUrl = WeiboShareUtil.getMeachLogoImageUrl();
            if(TextUtils.isEmpty(shareTitle)) shareTitle = shareSummary;
            if(TextUtils.isEmpty(shareTargetUrl)) shareTargetUrl = "http://www.home-portal.example";
            params.putInt("req_type", 1);
            params.putString("title", shareTitle);
            params.putString("summary", shareSummary);
            params.putString("targetUrl", shareTargetUrl);
            params.putString("imageUrl", shareImageUrl);
            params.putString("appName", activity.getString(R.string.app_name));
            new Thread(new QQShareRunnable(this, params)).start();
        }
    }


    /**
     * A QQ/Qzone answer that is not a finished share. Right after a sign-in that was asked for
     * (authPending) with a valid session now, the share is sent again; otherwise it failed.
     */
    void onQzoneError() {
        retryOrFail(true);
    }

    /**
     * Works like onQzoneError, but a retry resends to the QQ friend target.
     */
    void onQQError() {
        retryOrFail(false);
    }

    private void retryOrFail(boolean qzone) {
        // The flag is cleared before retrying. The resend finds a valid session and does not set
        // the flag again, so a second error posts WEIBO_SHARE_FAIL instead of looping.
        boolean retry = authPending && tencent != null && tencent.isSessionValid();
        authPending = false;
        if (retry) {
            if (qzone) {
                shareQzone();
            } else {
                shareQqFriend();
            }
        } else {
            handler.sendEmptyMessage(WEIBO_SHARE_FAIL);
        }
    }

    /**
     * Requests a sign-in with scope "all"; the outcome goes to authListener.
     */
    private void reAuth() {
        tencent.reAuth(activity, "all", authListener);
    }

    @Override
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the Tencent client deliver sign-in and share results to its listeners.
        tencent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
    private void sharePlaza() {
        // With sending disabled, only a failure toast is shown.
        if (!App.isSendDataEnable()) {
            ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_share_fail));
            return;
        }
        // Sets the global plaza flag and shows progress; the publish itself is left to whatever
        // receives the broadcast.
        App.isSharePlazaWebView = true;
        activity.showLoadingProgress();
        Intent moodIntent = new Intent();
        moodIntent.setAction(Events.ACTION_PLAZA_PUBLISH_REQ);
        moodIntent.putExtra("color", "white");
        // The summary goes into a white font tag unchanged, matching the color extra.
        moodIntent.putExtra("body", "<font  color='white'>" + shareSummary + "</font>");
        activity.sendBroadcast(moodIntent);

    }

    private void dismissPopup(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }


}
