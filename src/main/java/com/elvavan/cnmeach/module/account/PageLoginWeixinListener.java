/*
 * Receives WeChat auth events for PageLogin. Auth success shows a loading indicator. Received user
 * info is stored in the page's third-party fields and sent as a type 6 third-party login. Failure,
 * denial or cancellation dismiss the indicator.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * WeChat login flow listener for PageLogin.
 * Delegates to login.showLoadingProgress(), login.SendThirdPartLogin(),
 * login.dismissLoadingProgress(), and sets all third-party credential fields.
 */
class PageLoginWeixinListener implements WeixinUtil.AuthListener {

    final PageLogin login;

    PageLoginWeixinListener(PageLogin login) {
        this.login = login;
    }

    @Override
    public void onAuthSucceeded() {
        login.showLoadingProgress();
    }

    @Override
    public void onUserInfoReceived(User user, String openId, String unionId) {
        // The third parameter is stored as thirdPartUnionId. The image file id serves both as
        // thirdPartAvatar and as the shared App.weixinHeadUrl.
        login.thirdPartNick = user.getNick();
        login.thirdPartUid = openId;
        login.thirdPartGender = user.getSex();
        login.thirdPartAvatar = user.getImageFileId();
        login.thirdPartType = 6;
        login.thirdPartUnionId = unionId;
        login.tempUser = user;

        App.weixinHeadUrl = user.getImageFileId();
        // The login type comes from thirdPartType, which was just set to 6, and is set before the
        // login request goes out.
        App.myAccount.setLoginType(login.thirdPartType);
        login.SendThirdPartLogin(6, login.thirdPartUid);
    }

    @Override
    public void onUserInfoFailed() {
        login.dismissLoadingProgress();
    }

    @Override
    public void onAuthDenied() {
        login.dismissLoadingProgress();
    }

    @Override
    public void onAuthCancelled() {
        login.dismissLoadingProgress();
    }
}
