/*
 * Handles Weibo login results for NewPageLoginHaiWai. A loaded user fills the page's uid, nick,
 * gender and avatar, sets type 4 and starts a uid login. Failure and cancel only report a "sina"
 * step.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.User;

import sina.WeiboLoginHelper;

class HaiWaiSinaCallback implements WeiboLoginHelper.LoginCallback {
    final NewPageLoginHaiWai page;

    HaiWaiSinaCallback(NewPageLoginHaiWai page) {
        this.page = page;
    }

    /**
     * The token is ignored; nothing happens until the user profile arrives.
     */
    @Override
    public void onAuthorized(Oauth2AccessToken mAccessToken) {
    }

    @Override
    public void onUserLoaded(User user) {
        page.updateRegisterStep("sina", "7");
        LogUtil2.log("新浪微博--onAuthAuccess");
        page.thirdPartUid = user.id;
        page.nick = user.screen_name;
        page.sex = user.gender;
        page.loginType = 4;
        // The avatar URL goes both onto the page and into App.weixinHeadUrl, the same slot the QQ
        // and WeChat paths fill.
        page.extraInfo = user.avatar_hd;
        App.weixinHeadUrl = user.avatar_hd;
        // The login is requested only after every page field above is set.
        page.sendThirdPartLoginByUid(4, page.thirdPartUid);
    }

    @Override
    public void onFailure() {
        LogUtil2.log("新浪微博--onAuthAuccess");
        page.updateRegisterStep("sina", "6");
    }

    @Override
    public void onCancel() {
        LogUtil2.log("新浪微博--onAuthAuccess");
        page.updateRegisterStep("sina", "8");
    }

}
