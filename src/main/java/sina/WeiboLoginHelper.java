/*
 * Signs a user in to Sina Weibo through SSO and reports the outcome through LoginCallback. login
 * stores the callback and starts authorize. The hosting activity must forward its results to
 * handleActivityResult so the SSO handler can finish. AuthListener then parses the token and, for
 * a valid session, starts a user profile request and calls onAuthorized; otherwise it reports
 * failure or cancel.
 */
package sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;

public class WeiboLoginHelper {
	
	private Activity activity;
	private AuthInfo authInfo;
	private Oauth2AccessToken accessToken;
	private SsoHandler ssoHandler;
	/** 显示用户信息的接口 */
	private UsersAPI usersApi;
	LoginCallback callback;

	public WeiboLoginHelper(Activity context) {
		this.activity = context;
		// 创建微博实例
		authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(activity, authInfo);
	}

	public void login(LoginCallback loginCallback) {
		// The callback must be stored before authorize, because every AuthListener method calls it
		// without a null check.
		callback = loginCallback;
		ssoHandler.authorize(new AuthListener());
	}
	
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// SSO 授权回调
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 微博认证授权回调类。
	 */
	class AuthListener implements WeiboAuthListener{
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				// The uid text is parsed to a long for UsersAPI.show; a non-numeric uid makes
				// Long.parseLong throw here.
				long uid = Long.parseLong(accessToken.getUid());
				
				usersApi = new UsersAPI(activity, "YOUR_WEIBO_APP_KEY", accessToken);
				usersApi.show(uid, requestListener);
				
				// onAuthorized runs right after show returns, not from requestListener, so the
				// user data may arrive later.
				callback.onAuthorized(accessToken);
			} else {
				callback.onFailure();
			}
		}

		@Override
		public void onCancel() {
			callback.onCancel();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_login_fail_no_auth));
			callback.onFailure();
		}
	}

	public static interface LoginCallback {
		public void onAuthorized(Oauth2AccessToken accessToken);

		public void onFailure();

		public void onCancel();

		public void onUserLoaded(User user);

	}

	/**
	 * 微博 OpenAPI 回调接口。
	 */
	private RequestListener requestListener = new UserInfoRequestListener(
			this);
}
