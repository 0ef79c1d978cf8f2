package com.talrera.common.register;

import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.User;

import sina.WeiboLoginHelper;

/**
 * Weibo sign-in: authorises through WeiboLoginHelper and posts the loaded Weibo user (its id is
 * given both as open id and union id; the login page uses the union id as uid).
 */
public class RegisterBySinaActivity extends ThirdPartyLoginActivity {
	private WeiboLoginHelper helper;

	@Override
	protected ThirdPartyRespond.Platform getPlatform() {
		return ThirdPartyRespond.Platform.sinaweibo;
	}

	@Override
	protected void startLogin() {
		helper = new WeiboLoginHelper(this);
		helper.login(new WeiboLoginHelper.LoginCallback() {
			@Override
			public void onAuthorized(Oauth2AccessToken accessToken) {
			}

			@Override
			public void onFailure() {
				respond(ThirdPartyRespond.CODE_FAIL, null, "weibo login failed");
			}

			@Override
			public void onCancel() {
				respond(ThirdPartyRespond.CODE_CANCEL, null, "cancelled");
			}

			@Override
			public void onUserLoaded(User weiboUser) {
				ThirdPartyRespond.ThirdPartyUser user = new ThirdPartyRespond.ThirdPartyUser();
				user.setOpenId(weiboUser.id);
				user.setUnionId(weiboUser.id);
				user.setNick(weiboUser.screen_name);
				user.setSex(ThirdPartyRespond.parseSex(weiboUser.gender));
				user.setAvatar(weiboUser.avatar_hd);
				respond(ThirdPartyRespond.CODE_SUCCESS, user, null);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (helper != null) {
			helper.handleActivityResult(requestCode, resultCode, data);
		}
	}
}
