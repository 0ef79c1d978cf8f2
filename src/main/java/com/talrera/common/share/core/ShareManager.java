package com.talrera.common.share.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

/**
 * 第三方分享：把内容交给各平台的 SDK，结果以 ShareRespond 经 EventBus 发出
 */
public class ShareManager {

    /** 分享平台 */
    public enum SharePlatform {
        qq, qzone, wechat, sinaweibo
    }

    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    public void share(SharePlatform platform, Activity activity, ShareParams params) {
        switch (platform) {
            case wechat:
                shareToWechat(activity, params);
                break;
            case qq:
            case qzone:
                shareToQQ(platform, activity, params);
                break;
            case sinaweibo:
                shareToWeibo(activity, params);
                break;
        }
    }

    private void post(int code, SharePlatform platform, String message) {
        EventBus.getDefault().post(new ShareRespond(code, platform, message));
    }

    private void shareToWechat(Activity activity, ShareParams params) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            post(ShareRespond.CODE_FAILED, SharePlatform.wechat, "wechat not installed");
            return;
        }
        api.registerApp(WECHAT_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = params.getSiteUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = params.getTitle();
        message.description = params.getText();
        message.thumbData = params.getImageData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = params.getFlag() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(req)) {
            post(ShareRespond.CODE_FAILED, SharePlatform.wechat, "request not sent");
        }
    }

    private void shareToQQ(final SharePlatform platform, Activity activity, ShareParams params) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("title", params.getTitle());
        bundle.putString("summary", params.getText());
        bundle.putString("targetUrl", params.getSiteUrl());
        if (!TextUtils.isEmpty(params.getImageUrl())) {
            bundle.putString("imageUrl", params.getImageUrl());
        }
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                post(ShareRespond.CODE_SUCCESS, platform, String.valueOf(response));
            }

            @Override
            public void onError(UiError e) {
                post(ShareRespond.CODE_FAILED, platform, e == null ? null : e.errorMessage);
            }

            @Override
            public void onCancel() {
                post(ShareRespond.CODE_CANCEL, platform, null);
            }
        };
        if (platform == SharePlatform.qzone) {
            tencent.shareToQzone(activity, bundle, listener);
        } else {
            tencent.shareToQQ(activity, bundle, listener);
        }
    }

    private void shareToWeibo(Activity activity, ShareParams params) {
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, SINA_APP_KEY);
        if (!api.isWeiboAppInstalled()) {
            post(ShareRespond.CODE_FAILED, SharePlatform.sinaweibo, "weibo not installed");
            return;
        }
        api.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = params.getText();
        message.textObject = text;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        if (!api.sendRequest(activity, request)) {
            post(ShareRespond.CODE_FAILED, SharePlatform.sinaweibo, "request not sent");
        }
    }
}
