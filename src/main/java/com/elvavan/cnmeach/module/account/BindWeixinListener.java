/*
 * Receives WeChat auth events for BindPhoneActivity. Auth success shows a loading indicator.
 * Received user info is copied into the activity's third-party fields and sent on as a type 6
 * third-party login. Failure, denial or cancellation dismiss the loading indicator.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * WeixinUtil.AuthListener for BindPhoneActivity. Delegates to activity for UI state changes.
 */
class BindWeixinListener implements WeixinUtil.AuthListener {

    final BindPhoneActivity activity;

    BindWeixinListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSucceeded() {
        this.activity.showLoadingProgress();
    }

    @Override
    public void onUserInfoReceived(User weixinUser, String openId, String thirdPartAvatar) {
        // The fields are filled and the login type set before SendThirdPartLogin, so result
        // handling sees the WeChat values; for example, ThirdPartLoginReceiver2 reads
        // thirdPartType.
        activity.thirdPartNickname = weixinUser.getNick();
        activity.thirdPartUid = openId;
        activity.thirdPartGender = weixinUser.getSex();
        activity.thirdPartHeadUrl = weixinUser.getImageFileId();
        activity.thirdPartType = 6;
        activity.thirdPartAvatar = thirdPartAvatar;
        activity.userInfo = weixinUser;
        App.weixinHeadUrl = weixinUser.getImageFileId();
        App.myAccount.setLoginType(activity.thirdPartType);
        activity.SendThirdPartLogin(6, activity.thirdPartUid);
    }

    @Override
    public void onUserInfoFailed() {
        activity.dismissLoadingProgress();
    }

    @Override
    public void onAuthDenied() {
        this.activity.dismissLoadingProgress();
    }

    @Override
    public void onAuthCancelled() {
        this.activity.dismissLoadingProgress();
    }
}
