/*
 * Handles WeChat authorization for NewPageLoginHaiWai. Progress appears once authorization
 * succeeds. The received profile fills the page's login fields and App.myAccount's login type
 * before a type-6 login with both open id and union id is sent. Failure, denial and cancel each
 * hide progress and report a "weixin" step.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

class HaiWaiWeixinCallback implements WeixinUtil.AuthListener {
    final NewPageLoginHaiWai page;

    HaiWaiWeixinCallback(NewPageLoginHaiWai page) {
        this.page = page;
    }

    @Override
    public void onAuthSucceeded() {
        page.showLoadingProgress();
    }

    @Override
    public void onUserInfoReceived(User wxUser, String wxOpenId, String wxUnionId) {
        page.nick = wxUser.getNick();
        page.thirdPartUid = wxOpenId;
        page.sex = wxUser.getSex();
        page.extraInfo = wxUser.getImageFileId();
        page.loginType = 6;
        page.thirdPartUnionId = wxUnionId;
        page.currentUser = wxUser;
        App.weixinHeadUrl = wxUser.getImageFileId();
        // The login type is stored on App.myAccount here, before the request. The QQ and Weibo
        // callbacks leave this to the login-result receiver.
        App.myAccount.setLoginType(page.loginType);
        // The union id is sent together with the open id, while the QQ and Weibo paths send the
        // uid alone.
        page.sendThirdPartLogin(6, page.thirdPartUid, page.thirdPartUnionId);
        page.updateRegisterStep("weixin", "7");
    }

    @Override
    public void onUserInfoFailed() {
        page.dismissLoadingProgress();
        page.updateRegisterStep("weixin", "6");
    }

    /**
     * Denial reports the same step as a failed user-info fetch; only cancel uses "8".
     */
    @Override
    public void onAuthDenied() {
        page.dismissLoadingProgress();
        page.updateRegisterStep("weixin", "6");
    }

    @Override
    public void onAuthCancelled() {
        page.dismissLoadingProgress();
        page.updateRegisterStep("weixin", "8");
    }
}
