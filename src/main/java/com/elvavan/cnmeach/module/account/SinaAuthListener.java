package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.User;

import sina.WeiboLoginHelper;

/**
 * Callback for Weibo (新浪微博) authorization and user info retrieval
 * in BindPhoneActivity.
 * Handles successful auth + user info fetch, failure, and cancellation.
 */
class SinaAuthListener implements WeiboLoginHelper.LoginCallback {

    final BindPhoneActivity activity;

    SinaAuthListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        activity.updateRegisterStep("sina", "7");
        LogUtil2.debug("新浪微博--onAuthAuccess");
        activity.thirdPartUid = user.id;
        activity.thirdPartNickname = user.screen_name;
        activity.thirdPartGender = user.gender;
        // Type 4 marks a Weibo login. The HD avatar goes into both thirdPartHeadUrl and the shared
        // weixinHeadUrl.
        activity.thirdPartType = 4;
        activity.thirdPartHeadUrl = user.avatar_hd;
        App.weixinHeadUrl = user.avatar_hd;
        activity.SendThirdPartLogin(4, activity.thirdPartUid);
    }

    @Override
    public void onAuthorized(Oauth2AccessToken token) {
        // No-op
    }

    @Override
    public void onFailure() {
        LogUtil2.debug("新浪微博--onAuthAuccess");
        activity.updateRegisterStep("sina", "6");
    }

    @Override
    public void onCancel() {
        LogUtil2.debug("新浪微博--onAuthAuccess");
        activity.updateRegisterStep("sina", "8");
    }
}
