package com.talrera.common.register;

import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * WeChat sign-in: asks the WeChat client for authorisation (WeixinUtil) and posts the profile it
 * returns with the open id and union id. Without WeChat installed the sign-in fails.
 */
public class RegisterByWechatActivity extends ThirdPartyLoginActivity {
	private WeixinUtil weixinUtil;

	@Override
	protected ThirdPartyRespond.Platform getPlatform() {
		return ThirdPartyRespond.Platform.wechat;
	}

	@Override
	protected void startLogin() {
		weixinUtil = new WeixinUtil(getApplicationContext());
		if (!weixinUtil.isWeixinInstalled()) {
			respond(ThirdPartyRespond.CODE_FAIL, null, "wechat not installed");
			return;
		}
		weixinUtil.setAuthListener(new WeixinUtil.AuthListener() {
			@Override
			public void onAuthSucceeded() {
			}

			@Override
			public void onAuthCancelled() {
				respond(ThirdPartyRespond.CODE_CANCEL, null, "cancelled");
			}

			@Override
			public void onAuthDenied() {
				respond(ThirdPartyRespond.CODE_FAIL, null, "denied");
			}

			@Override
			public void onUserInfoReceived(User newUser, String openId, String unionId) {
				ThirdPartyRespond.ThirdPartyUser user = new ThirdPartyRespond.ThirdPartyUser();
				user.setOpenId(openId);
				user.setUnionId(unionId);
				if (newUser != null) {
					user.setNick(newUser.getNick());
					user.setSex(ThirdPartyRespond.parseSex(newUser.getSex()));
					user.setAvatar(newUser.getImageFileId());
				}
				respond(ThirdPartyRespond.CODE_SUCCESS, user, null);
			}

			@Override
			public void onUserInfoFailed() {
				respond(ThirdPartyRespond.CODE_FAIL, null, "wechat user info failed");
			}
		});
		weixinUtil.requestWeixinLogin(this);
	}

	@Override
	protected void onDestroy() {
		if (weixinUtil != null) {
			weixinUtil.unregister();
		}
		super.onDestroy();
	}
}
