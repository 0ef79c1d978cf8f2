/*
 * Receives WeChat authorization events for GetAccountActivity. Success shows progress. Received
 * user info is copied into the activity and sent as a type-6 third-party login with the union id.
 * Failure, denial or cancel dismiss progress and report step 6 or 8.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

class WeixinLoginCallback implements WeixinUtil.AuthListener {
    final GetAccountActivity activity;

    WeixinLoginCallback(GetAccountActivity getAccountActivity) {
        activity = getAccountActivity;
    }

    @Override
    public void onAuthSucceeded() {
        activity.showLoadingProgress();
    }

    @Override
    public void onUserInfoReceived(User user, String uid, String unionId) {
        activity.nick = user.getNick();
        activity.thirdPartUid = uid;
        activity.sex = user.getSex();
        activity.thirdPartAvatar = user.getImageFileId();
        // loginType 6 is set before the login is sent, so LoginResultReceiver labels the later
        // result as weixin.
        activity.loginType = 6;
        activity.unionId = unionId;
        activity.user = user;
        App.weixinHeadUrl = user.getImageFileId();
        App.myAccount.setLoginType(activity.loginType);
        // Unlike the QQ callbacks, this uses the three-argument overload, which also passes the
        // union id.
        activity.SendThirdPartLogin(6, activity.thirdPartUid, activity.unionId);

        activity.updateRegisterStep("weixin", "7");
    }

    @Override
    public void onUserInfoFailed() {
        activity.dismissLoadingProgress();
        activity.updateRegisterStep("weixin", "6");
    }

    @Override
    public void onAuthDenied() {
        activity.dismissLoadingProgress();
        activity.updateRegisterStep("weixin", "6");
    }

    @Override
    public void onAuthCancelled() {
        activity.dismissLoadingProgress();
        activity.updateRegisterStep("weixin", "8");
    }
}
