/*
 * Weibo login callback used when binding an account. On a loaded user it stores the uid and screen
 * name on the activity and posts message 100 to its handler, which performs the bind. A failure
 * shows a toast, while cancel and authorization do nothing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.User;

import sina.WeiboLoginHelper;

class WeiboBindCallback implements WeiboLoginHelper.LoginCallback {
    final PersonalInfo owner;

    WeiboBindCallback(PersonalInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onUserLoaded(User user) {
        // The fields must be set before the message is sent, since the handler reads them when it
        // runs.
        this.owner.weiboUid = user.id;
        this.owner.weiboNick = user.screen_name;
        Message message = new Message();
        message.what = 100;
        this.owner.uiHandler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        ToastUtil2.getInstance().showCenterToast(this.owner.getString(R.string.string_login_fail_no_auth));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onAuthorized(Oauth2AccessToken token) {
    }
}
