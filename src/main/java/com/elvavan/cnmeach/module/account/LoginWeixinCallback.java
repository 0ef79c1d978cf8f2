/*
 * WeChat authorization callbacks for NewPageLonin. Success shows progress. The received profile is
 * copied to the page's third-party fields and to App, and a type-6 login with both open id and
 * union id is requested. Failure, denial and cancel each hide progress and report a "weixin" step.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

class LoginWeixinCallback implements WeixinUtil.AuthListener {
    final NewPageLonin page;

    LoginWeixinCallback(NewPageLonin page) {
        this.page = page;
    }

    @Override
    public void onAuthSucceeded() {
        page.showLoadingProgress();
    }

    @Override
    public void onUserInfoReceived(User wxUser, String wxOpenId, String wxUnionId) {
        page.thirdPartNickname = wxUser.getNick();
        page.thirdPartUid = wxOpenId;
        page.thirdPartGender = wxUser.getSex();
        page.thirdPartAvatar = wxUser.getImageFileId();
        page.thirdPartType = 6;
        page.thirdPartUnionId = wxUnionId;
        page.loginUser = wxUser;
        App.weixinHeadUrl = wxUser.getImageFileId();
        // The login type is set on App.myAccount before the request, so it is already in place
        // when the login-result receiver sets it again from thirdPartType.
        App.myAccount.setLoginType(page.thirdPartType);
        page.requestThirdPartLogin(6, page.thirdPartUid, page.thirdPartUnionId);
        // Step "7" is reported after the login request has been sent.
        page.updateRegisterStep("weixin", "7");
    }

    @Override
    public void onUserInfoFailed() {
        page.dismissLoadingProgress();
        page.updateRegisterStep("weixin", "6");
    }

    @Override
    public void onAuthDenied() {
        // Denial reports the same step as a failed user-info fetch; only cancel uses "8".
        page.dismissLoadingProgress();
        page.updateRegisterStep("weixin", "6");
    }

    @Override
    public void onAuthCancelled() {
        page.dismissLoadingProgress();
        page.updateRegisterStep("weixin", "8");
    }
}
